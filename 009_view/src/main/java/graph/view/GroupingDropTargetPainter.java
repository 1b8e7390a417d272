package graph.view;

import graph.base.Node;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Painter for the target node of a grouping drop. */
class GroupingDropTargetPainter implements Paintable {
  /** The parent controller for the painter. */
  private final GroupingController owner;

  /** Create a new painter for the given controller. */
  GroupingDropTargetPainter(GroupingController groupingController) {
    this.owner = groupingController;
  }

  public void paint(Graphics2D graphics) {
    Node targetNode = getGroupingTarget();
    // Nothing is painted while there is no drop target.
    if (targetNode != null) {
      owner.paintTarget(graphics, owner.getGraph().getRealizerOf(targetNode));
    }
  }

  /**
   * With no target a rectangle of width and height -1 is returned, which counts as empty.
   */
  public Rectangle getBounds() {
    Node targetNode = getGroupingTarget();
    if (targetNode != null) {
      return
        owner
          .getTargetShape(owner.getGraph().getRealizerOf(targetNode))
          .getBounds();
    } else {
      // No target
      return new Rectangle(0, 0, -1, -1);
    }
  }

  /** Get the current target for grouping operations. */
  private Node getGroupingTarget() {
    // Only a Node target counts; any other object, or null, means there is no target.
    Object target =
      owner.getGroupingDropTarget(
        GroupingController.getDropState(owner),
        GroupingController.getDropSource(owner));
    if (target instanceof Node) {
      return (Node) target;
    } else {
      // No drop target
      return null;
    }
  }
}
