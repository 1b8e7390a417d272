/*
 * An empty class with no fields or methods; only its type exists.
 */
package com.intellij.ide.consent.session;

public class QueryExecutor {
}
