/*
 * Bundles a query name with a long key, both set once.
 */
package com.intellij.ide.consent.session;

public class NamedQuery {
  private final String name;
  private final long key;

  public NamedQuery(String name, long key) {
    this.name = name;
    this.key = key;
  }
}
