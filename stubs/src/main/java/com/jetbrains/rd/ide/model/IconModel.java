// Stand-in for the RPC framework's icon model: an icon sent over the wire, by id.
package com.jetbrains.rd.ide.model;

public class IconModel {
  private final String id;

  public IconModel(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
