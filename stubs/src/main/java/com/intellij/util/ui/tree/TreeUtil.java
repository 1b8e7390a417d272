// Stand-in for the IDE host's TreeUtil: make a visited path visible (rejected when none is found), select a path.
package com.intellij.util.ui.tree;

import com.intellij.ui.tree.AsyncTreeModel;
import com.intellij.ui.tree.TreeVisitor;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public final class TreeUtil {
  private TreeUtil() {
  }

  /** The host adds its tree keyboard actions; Swing's own suffice here. */
  public static void installActions(JTree tree) {
  }

  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    if (!(tree.getModel() instanceof AsyncTreeModel model)) {
      return Promises.rejectedPromise(new IllegalStateException("tree model is not asynchronous"));
    }
    TreePath[] found = new TreePath[1];
    model.accept(visitor, true).onSuccess(path -> found[0] = path);
    if (found[0] == null) return Promises.rejectedPromise(new IllegalStateException("no such path"));
    tree.makeVisible(found[0]);
    return Promises.resolvedPromise(found[0]);
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
