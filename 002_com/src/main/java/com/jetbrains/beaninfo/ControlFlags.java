package com.jetbrains.beaninfo;

/** Guard flags read by ServerConfig. */
final class ControlFlags {
  private ControlFlags() {
  }

  static boolean isEnabled() {
    return true;
  }

  static boolean isDirect() {
    return false;
  }
}
