package com.jetbrains.u.u.u.u.u;

/** An encodable value of the encoding layer (algorithm parameters). */
public final class Y {
  private Y() {
  }
}
