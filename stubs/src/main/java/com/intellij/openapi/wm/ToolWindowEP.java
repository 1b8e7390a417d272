// Stand-in for the IDE host's ToolWindowEP: a descriptor's toolWindow entry (id and factory class).
package com.intellij.openapi.wm;

import com.intellij.idea.HostApplication;
import com.intellij.openapi.extensions.ExtensionPointName;

public final class ToolWindowEP {
  public static final ExtensionPointName<ToolWindowEP> EP_NAME = new ExtensionPointName<>("com.intellij.toolWindow", a -> {
    ToolWindowEP ep = new ToolWindowEP();
    ep.id = a.get("id");
    ep.factoryClass = a.get("factoryClass");
    return ep;
  });

  private String id;
  private String factoryClass;

  public String getId() {
    return id;
  }

  public ToolWindowFactory getToolWindowFactory() {
    return (ToolWindowFactory)HostApplication.newExtension(factoryClass);
  }
}
