/*
 * Keeps a uD session, a long key, a ub mode and a list in final fields.
 */
package com.intellij.ide.I.u;

public class y2 {
  private final com.intellij.ide.I.f.uD session;
  private final long key;
  private final ub mode;
  private final java.util.List list;

  public y2(com.intellij.ide.I.f.uD session, long key, ub mode, java.util.List list) {
    this.session = session;
    this.key = key;
    this.mode = mode;
    this.list = list;
  }

  public y2(com.intellij.ide.I.f.uD session, long key) {
    // Mode becomes null and the list an immutable empty List.of(), so the list is never null but
    // cannot be added to.
    this(session, key, null, java.util.List.of());
  }
}
