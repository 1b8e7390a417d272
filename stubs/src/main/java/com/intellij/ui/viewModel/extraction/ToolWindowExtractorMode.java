// Stand-in for the IDE host's ToolWindowExtractorMode: how a tool window reaches remote clients.
package com.intellij.ui.viewModel.extraction;

public enum ToolWindowExtractorMode {
  MIRROR, PER_CLIENT, FALLBACK, DISABLE, PROJECTOR_STEALING, PROJECTOR_INSTANCING, UNSUPPORTED;

  public boolean isUnsupported() {
    return this == UNSUPPORTED;
  }
}
