/*
 * Five void methods, n, J, j, H and z, each taking one long.
 */
package com.intellij.ide.I.f.I;

public interface u6 {
  void n(long key);

  void J(long key);

  void j(long key);

  void H(long key);

  void z(long key);
}
