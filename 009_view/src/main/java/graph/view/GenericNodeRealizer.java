package graph.view;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** A node realizer whose parts come from a named {@link RealizerConfiguration}. */
public class GenericNodeRealizer extends NodeRealizer {
  RealizerConfiguration configuration;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }

  /** Takes the size given by the configuration's shape, if it has one. */
  void updateSize() {
    if (configuration != null && configuration.shapeConfig != null) {
      Dimension size = configuration.shapeConfig.getSize();
      bounds.setSize(size);
    }
  }

  /** Tells the listeners that the configuration changed. */
  void notifyChanged() {
    changes.firePropertyChange("configuration", null, configuration);
  }
}
