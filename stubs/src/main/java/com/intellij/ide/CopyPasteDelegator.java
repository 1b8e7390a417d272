// Stand-in for the IDE host's CopyPasteDelegator: copy/cut/paste providers over the selected elements.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;

public abstract class CopyPasteDelegator {
  private final Project project;
  /**
   * Copy and cut only fetch the selection and discard it, and paste does nothing, unlike the IDE's
   * clipboard transfer.
   */
  private final CopyProvider copyProvider = context -> getSelectedElements(context);
  private final CutProvider cutProvider = context -> getSelectedElements(context);
  private final PasteProvider pasteProvider = context -> { };

  public CopyPasteDelegator(Project project, JComponent keyReceiver) {
    this.project = project;
  }

  protected abstract PsiElement[] getSelectedElements(DataContext dataContext);

  public CopyProvider getCopyProvider() {
    return copyProvider;
  }

  public CutProvider getCutProvider() {
    return cutProvider;
  }

  public PasteProvider getPasteProvider() {
    return pasteProvider;
  }
}
