/*
 * Keeps a name and a long key in final fields.
 */
package com.intellij.ide.I.u;

public class C {
  private final String name;
  private final long key;

  public C(String name, long key) {
    this.name = name;
    this.key = key;
  }
}
