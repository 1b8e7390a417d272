/*
 * Keeps a long key, a v entry, a name and a file in final fields, fixed by the constructor.
 */
package com.intellij.ide.I.c;

public class I {
  private final long key;
  private final v entry;
  private final String name;
  private final java.io.File file;

  public I(long key, v entry, String name, java.io.File file) {
    this.key = key;
    this.entry = entry;
    this.name = name;
    this.file = file;
  }
}
