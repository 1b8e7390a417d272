// Stand-in for the IDE host's Pointer: a handle that gives back its object.
package com.intellij.model;

public interface Pointer<T> {
  T dereference();
}
