/*
 * A class with no fields or methods; only its type is carried.
 */
package com.intellij.ide.client.notices.model;

public class NoticeAction {
}
