// Stand-in for the IDE host's ToolWindowExtractorEP: a descriptor entry that fixes a tool window's mode.
package com.intellij.ui.viewModel.extraction;

import com.intellij.openapi.extensions.ExtensionPointName;

public final class ToolWindowExtractorEP {
  public static final ExtensionPointName<ToolWindowExtractorEP> EP_NAME =
    new ExtensionPointName<>("com.intellij.toolWindowExtractor", a -> {
      ToolWindowExtractorEP ep = new ToolWindowExtractorEP();
      ep.id = a.get("id");
      ep.mode = ToolWindowExtractorMode.valueOf(a.get("mode"));
      return ep;
    });

  private String id;
  private ToolWindowExtractorMode mode;

  public String getId() {
    return id;
  }

  public ToolWindowExtractorMode getMode() {
    return mode;
  }
}
