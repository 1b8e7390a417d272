/*
 * Implements X with eight final fields from the constructor: owner, source, version number and
 * version text, key, name, a facade and a file.
 */
package com.intellij.ide.I.u;

public class ui implements com.intellij.ide.I.X {
  private final F owner;
  private final com.intellij.ide.I.n source;
  private final int version;
  private final long key;
  private final String versionText;
  private final String name;
  /**
   * A second F, separate from owner, so the two may be different objects or the same one.
   */
  private final F facade;
  private final java.io.File file;

  public ui(F owner, com.intellij.ide.I.n source, int version, long key, String versionText, String name, F facade, java.io.File file) {
    this.owner = owner;
    this.source = source;
    this.version = version;
    this.key = key;
    this.versionText = versionText;
    this.name = name;
    this.facade = facade;
    this.file = file;
  }
}
