// Stand-in for the IDE host's ProjectViewNode: a project-view node that may stand for a file.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class ProjectViewNode<T> extends AbstractTreeNode<T> {
  protected ProjectViewNode(Project project, T value) {
    super(project, value);
  }

  public VirtualFile getVirtualFile() {
    return null;
  }
}
