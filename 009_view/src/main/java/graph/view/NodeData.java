package graph.view;

import graph.base.Node;
import java.util.Arrays;
import java.util.List;

/** Data of a labeled node: the info it was made from and its label texts. */
public class NodeData {
  /** When set, ZoomedPaintable applies its zoom step on top of a local transform too. */
  public static boolean transformsDisabled;

  private final Object info;
  private final List labels;
  private Node node;

  public NodeData(Object info, String... labels) {
    this.info = info;
    this.labels = Arrays.asList(labels.clone());
  }

  public void attach(Node node) {
    this.node = node;
  }

  Node getNode() {
    return node;
  }

  /** What a realizer needs to build a node like this one: a fresh copy of this data. */
  public NodeData getNodeInfo() {
    return new NodeData(info, (String[]) labels.toArray(new String[0]));
  }

  public int getLabelCount() {
    return labels.size();
  }

  /** The text of the first label. */
  public String getLabelText() {
    return (String) labels.get(0);
  }
}
