package graph.view;

import java.awt.Graphics2D;

/** Paints a node realizer. */
public interface NodePainter {
  void paintNode(Graphics2D graphics, NodeRealizer realizer);
}
