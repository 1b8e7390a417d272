// Stand-in for the IDE host's ActionButtonComponent: the pressed/hovered state of a toolbar button.
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
  int NORMAL = 0;
  int POPPED = 1;
  int PUSHED = -1;

  int getPopState();
}
