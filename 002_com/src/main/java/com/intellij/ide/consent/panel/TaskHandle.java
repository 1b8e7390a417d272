/*
 * An empty package-private class with no fields or methods.
 */
package com.intellij.ide.consent.panel;

class TaskHandle {
}
