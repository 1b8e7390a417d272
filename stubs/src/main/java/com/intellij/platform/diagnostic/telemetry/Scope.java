// Stand-in for the IDE host's telemetry scope.
package com.intellij.platform.diagnostic.telemetry;

public class Scope {
  private final String name;

  public Scope(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
