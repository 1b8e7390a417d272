package graph.view;

import java.awt.Dimension;

/** Shape part of a realizer configuration: the size a node takes. */
public interface ShapeConfig {
  Dimension getSize();
}
