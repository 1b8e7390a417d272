package com.jetbrains.u.u.u.u.v.c;

/** Key parameters handed to the signature encoding: public or private. */
public class y {
  private final boolean privateKey;

  protected y(boolean privateKey) {
    this.privateKey = privateKey;
  }
}
