/*
 * Stores a source id and a long key in final fields.
 */
package com.intellij.ide.I.c;

public class s {
  private final String sourceId;
  private final long key;

  public s(String sourceId, long key) {
    this.sourceId = sourceId;
    this.key = key;
  }
}
