// Stand-in for the IDE host's AsyncTreeModel: passes the wrapped model through and walks it for visitors.
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel model;

  /**
   * No loading node is ever shown, unlike the host.
   */
  public AsyncTreeModel(TreeModel model, boolean showLoadingNode, Disposable parent) {
    this.model = model;
  }

  /** The first path where the visitor interrupts, or null. */
  public Promise<TreePath> accept(TreeVisitor visitor, boolean allowLoading) {
    Object root = model.getRoot();
    // The walk runs on the caller's thread and the promise comes back already resolved, unlike the
    // host, which visits nodes in the background.
    return Promises.resolvedPromise(root == null ? null : walk(new TreePath(root), visitor));
  }

  private TreePath walk(TreePath path, TreeVisitor visitor) {
    if (visitor.visit(path) == TreeVisitor.Action.INTERRUPT) return path;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = walk(path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  @Override public Object getRoot() { return model.getRoot(); }
  @Override public Object getChild(Object parent, int index) { return model.getChild(parent, index); }
  @Override public int getChildCount(Object parent) { return model.getChildCount(parent); }
  @Override public boolean isLeaf(Object node) { return model.isLeaf(node); }
  @Override public void valueForPathChanged(TreePath path, Object newValue) { model.valueForPathChanged(path, newValue); }
  @Override public int getIndexOfChild(Object parent, Object child) { return model.getIndexOfChild(parent, child); }
  @Override public void addTreeModelListener(TreeModelListener l) { model.addTreeModelListener(l); }
  @Override public void removeTreeModelListener(TreeModelListener l) { model.removeTreeModelListener(l); }
}
