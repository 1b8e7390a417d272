// Stand-in for the IDE host's ViewModelToolWindowFactory: a factory whose tool window is built per client.
package com.intellij.ui.viewModel.extraction;

import com.intellij.openapi.wm.ToolWindowFactory;

public interface ViewModelToolWindowFactory extends ToolWindowFactory {
}
