/*
 * Holds a controller object and a result object in final fields.
 */
package com.intellij.ide.I.f.I;

public class ul {
  private final Object controller;
  private final Object result;

  public ul(Object controller, Object result) {
    this.controller = controller;
    this.result = result;
  }
}
