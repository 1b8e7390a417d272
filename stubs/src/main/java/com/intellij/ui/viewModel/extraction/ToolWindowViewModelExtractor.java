// Stand-in for the IDE host's ToolWindowViewModelExtractor: says which tool windows it serves to clients, and how.
package com.intellij.ui.viewModel.extraction;

import com.intellij.openapi.client.ClientProjectSession;
import com.intellij.openapi.extensions.ExtensionPointName;

public interface ToolWindowViewModelExtractor {
  ExtensionPointName<ToolWindowViewModelExtractor> EP_NAME = ExtensionPointName.create("com.intellij.toolWindowViewModelExtractor");

  boolean isApplicable(String toolWindowId, ClientProjectSession session);

  ToolWindowExtractorMode getMode();
}
