package com.intellij.ide.I.u;

public abstract class r {
  private final long key;
  private final uo origin;

  protected r(long key, uo origin) {
    this.key = key;
    this.origin = origin;
  }

  protected abstract boolean o(long key);

  public abstract com.intellij.ide.I.H u_4(long key);

  protected abstract com.intellij.ide.I.X I_3(long key);

  protected abstract com.intellij.ide.I.f.U u(long key, com.intellij.ide.I.n source, com.intellij.ide.I.f.uJ kind, com.intellij.ide.I.f.uV progress, com.intellij.ide.I.j plan, String message);

  public abstract void u(com.intellij.ide.I.j plan, long key);

  protected abstract void u_11(long key);

  protected abstract void f_3(long key);

  protected x u(com.intellij.ide.I.X settings, int keyHigh, boolean forced, char keyMiddle, int keyLow) {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }

  public kotlinx.coroutines.Deferred u_8(long key) {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }

  protected void v_3(long key) {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
