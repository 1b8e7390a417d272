// Stand-in for the IDE host's ActionUiKind.
package com.intellij.openapi.actionSystem;

public interface ActionUiKind {
  ActionUiKind NONE = new ActionUiKind() {
  };
  ActionUiKind TOOLBAR = new ActionUiKind() {
  };
}
