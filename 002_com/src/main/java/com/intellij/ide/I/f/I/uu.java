/*
 * An unchecked exception carrying its message plus a private long key.
 */
package com.intellij.ide.I.f.I;

public class uu extends RuntimeException {
  private final long key;

  public uu(long key, String message) {
    super(message);
    this.key = key;
  }
}
