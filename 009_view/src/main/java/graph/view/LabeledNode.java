/*
 * Node whose object is a NodeRealizer, with optional NodeData attached on construction; copies
 * into a realizer go through its createNode, and toString shows the label text when present.
 */
package graph.view;

import graph.base.GraphItem;
import graph.base.Node;

class LabeledNode extends Node {
  NodeData data;

  protected LabeledNode(NodeRealizer r, NodeData data) {
    super(r);
    if (data != null) {
      this.data = data;
      data.attach(this);
    }
  }

  public NodeRealizer getRealizer() {
    return (NodeRealizer) getObject();
  }

  public Node createCopy(GraphItem context) {
    if (context instanceof NodeRealizer) {
      return ((NodeRealizer) context).createNode(data == null ? null : data.getNodeInfo());
    } else {
      return super.createCopy(context);
    }
  }

  public String toString() {
    // Without labels, or with null or empty text, the base string is used.
    if (data != null && data.getLabelCount() > 0) {
      String text = data.getLabelText();
      if (text != null && text.length() > 0) {
        return text;
      }
    }
    return super.toString();
  }
}
