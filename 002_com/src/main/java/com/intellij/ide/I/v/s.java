/*
 * Keeps a j owner and a u.uA value given at construction.
 */
package com.intellij.ide.I.v;

class s {
  private final j owner;
  private final com.intellij.ide.I.u.uA created;

   s(j owner, com.intellij.ide.I.u.uA created) {
    this.owner = owner;
    this.created = created;
  }
}
