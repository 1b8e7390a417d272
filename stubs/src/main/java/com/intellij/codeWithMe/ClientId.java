// Stand-in for the IDE host's ClientId: names a connected client (the host's own user is the local id).
package com.intellij.codeWithMe;

public final class ClientId {
  private final String value;

  public ClientId(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClientId other && other.value.equals(value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ClientId(" + value + ")";
  }
}
