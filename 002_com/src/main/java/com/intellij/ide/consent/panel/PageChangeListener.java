/*
 * A single-method callback that is told of each page change and given the new page as a plain
 * Object.
 */
package com.intellij.ide.consent.panel;

@FunctionalInterface
interface PageChangeListener {
  void pageChanged(Object page);
}
