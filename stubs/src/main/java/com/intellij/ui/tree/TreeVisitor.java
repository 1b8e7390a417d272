// Stand-in for the IDE host's TreeVisitor: decides, path by path, where a tree walk goes.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action {INTERRUPT, CONTINUE}
}
