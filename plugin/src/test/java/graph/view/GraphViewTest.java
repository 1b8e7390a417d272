/*
 * Checks graph view helpers: zoom-aware overlays, edge iteration across a graph, realizer editing,
 * edge filters, point constraints, mouse forwarding into embedded Swing components, labeled nodes
 * and edges, painters, change events and registries of named configurations. Painters are checked
 * pixel by pixel on fresh 100 by 100 RGB images, with unpainted pixels read as 0. The recording
 * paintable captures the transform it is painted with, so coordinate mappings can be compared
 * exactly. Tests that touch shared registry singletons or the static transformsDisabled flag undo
 * their changes in finally blocks or by unregistering at the end.
 */
package graph.view;

import static org.junit.jupiter.api.Assertions.*;

import I.graph.EdgeItem;
import I.util.EdgeStyle;
import I.util.ItemList;
import I.util.NodeStyle;
import graph.base.DataMap;
import graph.base.Edge;
import graph.base.Node;
import graph.geom.Point;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class GraphViewTest {

  /**
   * Pixels of a new TYPE_INT_RGB image start at 0, so a pixel that is still 0 counts as not
   * painted.
   */
  private static BufferedImage image() {
    return new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
  }

  private static int rgb(Color c) {
    // Drops the alpha byte so colors compare as 24-bit RGB, matching getRGB(x, y) & 0xFFFFFF on
    // the test images.
    return c.getRGB() & 0xFFFFFF;
  }

  /** A delegate that remembers the transform it was painted with. */
  static class Recorder implements Paintable {
    /**
     * Holds the transform of the last paint. Graphics2D.getTransform returns a copy, so later
     * changes to the graphics leave it as recorded.
     */
    AffineTransform seen;

    public void paint(Graphics2D g) {
      seen = g.getTransform();
    }

    public Rectangle getBounds() {
      // Fixed bounds at (40, 20) with size 10 by 10, used by the zoom and port-offset tests to
      // trace coordinates.
      return new Rectangle(40, 20, 10, 10);
    }
  }

  private static Edge edge(Graph g, Node s, Node t) {
    // Only source and target are given; the other references are null and both numbers 0. The edge
    // is added to g before it is returned.
    Edge e = new Edge(null, s, null, t, null, 0, 0);
    g.addEdge(e);
    return e;
  }

  /**
   * Collects getEdge at each position until hasNext is false, stepping forwards or backwards. It
   * does not reset, so the caller chooses the starting position.
   */
  private static List<Edge> walk(EdgeIterator it, boolean forwards) {
    List<Edge> seen = new ArrayList<>();
    while (it.hasNext()) {
      seen.add(it.getEdge());
      if (forwards) it.advance(); else it.retreat();
    }
    return seen;
  }

  // G1: screen-size overlay: view point + p / zoom, and the local-transform branch.
  @Test
  void zoomedPaintableMapsToViewPointAndInverseZoom() {
    GraphView view = new GraphView();
    view.setZoom(2);
    view.setViewPoint(100, 50);
    Recorder rec = new Recorder();
    ZoomedPaintable zp = new ZoomedPaintable(view, rec);
    // With zoom 2 and view point (100, 50), the bounds (40, 20, 10, 10) map to x = 100 + 40/2 =
    // 120 and y = 50 + 20/2 = 60, with size 10/2 = 5.
    assertEquals(new Rectangle(120, 60, 5, 5), zp.getBounds());

    Graphics2D g = image().createGraphics();
    zp.paint(g);
    // Translation by the view point, then scale by 1/zoom = 0.5. After paint, the graphics' own
    // transform must be back to identity.
    AffineTransform expected = new AffineTransform(0.5, 0, 0, 0.5, 100, 50);
    assertEquals(expected, rec.seen);
    assertTrue(g.getTransform().isIdentity(), "transform restored");
  }

  @Test
  void zoomedPaintableUsesLocalTransformUnlessDisabled() {
    GraphView view = new GraphView();
    view.setZoom(2);
    Recorder rec = new Recorder();
    Graphics2D g = image().createGraphics();
    AffineTransform local = AffineTransform.getScaleInstance(3, 3);
    // With a TransformHolder set on the graphics, the delegate must be painted under that local
    // scale 3 instead of the zoom-based transform.
    GraphicsTransforms.setTransform(g, new TransformHolder(local));
    new ZoomedPaintable(view, rec).paint(g);
    assertEquals(local, rec.seen);
    assertTrue(g.getTransform().isIdentity());

    // With the static flag set, the test expects scale 1.5, which is the local scale 3 times
    // 1/zoom 0.5. The flag and the graphics' holder are reset in finally so other tests are
    // unaffected.
    NodeData.transformsDisabled = true;
    try {
      new ZoomedPaintable(view, rec).paint(g);
      assertEquals(AffineTransform.getScaleInstance(1.5, 1.5), rec.seen);
    } finally {
      NodeData.transformsDisabled = false;
      GraphicsTransforms.setTransform(g, null);
    }
  }

  // G2: walking edges node by node, both ways, across nodes with no edges.
  @Test
  void edgeIteratorWalksForwardsAndBackwardsSkippingEdgelessNodes() {
    Graph g = new Graph();
    Node a = new Node("a"), b = new Node("b"), c = new Node("c"), d = new Node("d"),
        e = new Node("e");
    g.addNode(a);
    // Only a and c are added as nodes directly. b is the source of e1 and e2, and d the source of
    // e3. The forward walk must give e1, e2, e3 and pass over nodes that contribute no edge.
    Edge e1 = edge(g, b, a), e2 = edge(g, b, c);
    g.addNode(c);
    Edge e3 = edge(g, d, e);

    EdgeIterator it = new EdgeIterator(g);
    assertEquals(List.of(e1, e2, e3), walk(it, true));
    // After reset the iterator must stand on the last edge, e3, so the backward walk runs e3, e2,
    // e1. From past the front, seekNext returns to e1, and remove is unsupported.
    it.reset();
    assertSame(e3, it.getCurrentObject());
    assertEquals(List.of(e3, e2, e1), walk(it, false));
    it.seekNext();
    assertSame(e1, it.getEdge());
    assertThrows(UnsupportedOperationException.class, it::remove);
  }

  @Test
  void edgeIteratorOverGraphWithoutEdgesIsExhausted() {
    Graph g = new Graph();
    // An empty graph and a graph whose nodes have no edges both report hasNext false, even after
    // reset.
    assertFalse(new EdgeIterator(g).hasNext());
    g.addNode(new Node("x"));
    g.addNode(new Node("y"));
    EdgeIterator it = new EdgeIterator(g);
    assertFalse(it.hasNext());
    it.reset();
    assertFalse(it.hasNext());
  }

  // G3: a realizer change detaches the pending object and refreshes the editor.
  @Test
  void realizerChangeDetachesPendingAndRefreshes() {
    NodeRealizer old = new NodeRealizer();
    old.bounds.setBounds(1, 2, 3, 4);
    Object pending = new Object();
    old.pending.add(pending);
    RealizerEditor editor = new RealizerEditor(old);
    RealizerEditor.setPendingRealizer(editor, pending);
    RealizerChangeListener l = new RealizerChangeListener(editor);

    // An old value that is not a NodeRealizer must not detach anything. The pending object stays,
    // and the editor still shows the bounds (1, 2, 3, 4) of the realizer it was built with.
    l.propertyChange(new PropertyChangeEvent(this, "realizer", "not a realizer", null));
    assertSame(pending, RealizerEditor.getPendingRealizer(editor));
    assertEquals(new Rectangle(1, 2, 3, 4), editor.shownBounds);

    // With a NodeRealizer as old value, the pending object must leave that realizer's pending list
    // and the editor's pending realizer must be cleared.
    l.propertyChange(new PropertyChangeEvent(this, "realizer", old, new NodeRealizer()));
    assertTrue(old.pending.isEmpty());
    assertNull(RealizerEditor.getPendingRealizer(editor));
  }

  // G4: edge-in-graph filter.
  @Test
  void graphEdgeFilterAcceptsOnlyEdgesInTheGraph() {
    Graph g = new Graph();
    Node a = new Node("a"), b = new Node("b");
    Edge in = edge(g, a, b);
    // Membership is checked at call time, so an edge never added, or removed later, is rejected. A
    // non-Edge argument throws ClassCastException instead of returning false.
    GraphEdgeFilter f = new GraphEdgeFilter(g);
    assertTrue(f.accept(in));
    assertFalse(f.accept(new Edge(null, a, null, b, null, 0, 0)));
    g.removeEdge(in);
    assertFalse(f.accept(in));
    assertThrows(ClassCastException.class, () -> f.accept("no edge"));
  }

  // G5: axis bits 1 = X, 2 = Y; snap line; port offset.
  @Test
  void axisConstraintSetsItsAxisAndBit() {
    Point2D.Double p = new Point2D.Double(5, 6);
    // A horizontal constraint (true) with value 9 sets x to 9 and ORs bit 1 into the incoming 2,
    // giving 3.
    assertEquals(3, new AxisPointConstraint(1, null, true, 9, null)
        .constrainPoint(null, p, (byte) 2));
    assertEquals(new Point2D.Double(9, 6), p);
    AxisPointConstraint vertical = new AxisPointConstraint(1, null, false, 7, null);
    // The vertical constraint sets y to 7 and, from incoming bits 0, returns 2.
    assertEquals(2, vertical.constrainPoint(null, p, (byte) 0));
    assertEquals(new Point2D.Double(9, 7), p);
    assertTrue(vertical.isConstrained(null, new Point(0, 7), (byte) 0));
    // Only y is compared, and exactly: y = 7 is constrained whatever x is, while 7.0001 is not.
    assertFalse(vertical.isConstrained(null, new Point(7, 7.0001), (byte) 0));
  }

  @Test
  void snapLineConstraintSnapsYAndRemembersWhetherYWasFree() {
    SnapLineConstraint s = new SnapLineConstraint(new SnapController(new Point(10, 20)), 1, null);
    Point2D.Double p = new Point2D.Double(3, 4);
    // Snapping to the controller point (10, 20) sets y to 20 and ORs bit 2 into the incoming 1,
    // giving 3.
    assertEquals(3, s.constrainPoint(null, p, (byte) 1));
    assertEquals(20, p.y);
    assertTrue(s.isConstrained(null, new Point(11, 20), (byte) 0));
    // After a snap that found Y free, (11, 20) must count as constrained and the controller's own
    // point (10, 20) must not.
    assertFalse(s.isConstrained(null, new Point(10, 20), (byte) 0));
    // A snap with Y already set (bits 2) returns 2. Afterwards (11, 20) no longer counts as
    // constrained, so the remembered state follows the last call.
    assertEquals(2, s.constrainPoint(null, p, (byte) 2));
    assertFalse(s.isConstrained(null, new Point(11, 20), (byte) 0));
  }

  @Test
  void portOffsetLocatorMeasuresFromThePort() {
    Paintable guide = new Recorder();
    PortOffsetLocator loc = new PortOffsetLocator(null, 1, guide, true, 0, null);
    Paintable located = loc.locate(new Port(new Point(10, 15)), new Point(30, 40));
    // Port at (10, 15) and point (30, 40) give an offset of (20, 25). The guide's bounds (40, 20,
    // 10, 10) shifted by it give (60, 45, 10, 10).
    assertEquals(new Rectangle(60, 45, 10, 10), located.getBounds());
  }

  // G6: mouse events forwarded to an embedded component in its own coordinates.
  @Test
  void componentMouseHandlerTranslatesThroughOffsetAndAncestors() {
    JPanel root = new JPanel(null), parent = new JPanel(null), comp = new JPanel(null);
    parent.setBounds(10, 0, 200, 200);
    comp.setBounds(30, 5, 100, 100);
    root.add(parent);
    parent.add(comp);
    List<MouseEvent> got = new ArrayList<>();
    comp.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        got.add(e);
      }
    });
    GraphView view = new GraphView();
    view.setViewPoint(100, 0);
    view.setZoom(2);
    ComponentMouseHandler h = new ComponentMouseHandler(new Router(view), root, comp,
        new Point2D.Double(20, 4));
    MouseEvent e = new MouseEvent(root, MouseEvent.MOUSE_CLICKED, 0, 0, 40, 30, 1, false);
    // The root point (40, 30) becomes world (100 + 40/2, 0 + 30/2) = (120, 15). Subtracting the
    // offset (20, 4), then comp's (30, 5) and parent's (10, 0), gives (60, 6) in comp's own
    // coordinates.
    h.forward(e, MouseEvent.MOUSE_PRESSED);
    assertEquals(1, got.size());
    assertSame(comp, got.get(0).getSource());
    assertEquals(60, got.get(0).getX());
    assertEquals(15 - 4 - 5, got.get(0).getY());

    comp.setVisible(false);
    // A hidden target, or a root that is not comp's ancestor, must produce no forwarded event.
    h.forward(e, MouseEvent.MOUSE_PRESSED);
    comp.setVisible(true);
    new ComponentMouseHandler(new Router(view), new JPanel(), comp, new Point2D.Double())
        .forward(e, MouseEvent.MOUSE_PRESSED);
    assertEquals(1, got.size(), "hidden component or root not reached: nothing sent");
  }

  // G7: labeled nodes and edges.
  @Test
  void labeledNodeCopiesThroughRealizerAndNamesItselfByLabel() {
    NodeRealizer r = new NodeRealizer(), other = new NodeRealizer();
    LabeledNode n = new LabeledNode(r, new NodeData("info", "Alpha"));
    // Copying with a NodeRealizer gives a node holding that realizer. Copying with anything else,
    // such as a Graph, keeps the original realizer r. toString is the label.
    Node copy = n.createCopy(other);
    assertSame(other, copy.getObject());
    assertEquals("Alpha", copy.toString());
    assertEquals("Alpha", n.toString());
    assertSame(r, n.createCopy(new Graph()).getObject());

    LabeledNode bare = new LabeledNode(r, null);
    // Without data the copy's data is null, and toString still gives a non-empty text, as it does
    // for an empty label.
    LabeledNode bareCopy = (LabeledNode) bare.createCopy(other);
    assertNull(bareCopy.data);
    assertNotEquals("", bareCopy.toString());
    assertNotEquals("", new LabeledNode(r, new NodeData("i", "")).toString());
  }

  @Test
  void labeledEdgeAttachesCopiesAndClearsItsData() {
    NodeRealizer r = new NodeRealizer();
    Node a = new Node("a"), b = new Node("b");
    NodeEdges data = new NodeEdges();
    LabeledEdge e = new LabeledEdge(r, a, null, b, null, 0, 0, data);
    // Constructing the edge adds it to the given NodeEdges, so its size becomes 1.
    assertEquals(1, data.size());
    // The copy gets its own NodeEdges with one entry and takes source and target from the
    // arguments, here b and a. Null data stays null in the copy.
    LabeledEdge copy = (LabeledEdge) e.createCopy(new NodeRealizer(), b, a);
    assertNotSame(data, copy.data);
    assertEquals(1, copy.data.size());
    assertSame(b, copy.getSource());
    assertNull(((LabeledEdge) new LabeledEdge(r, a, null, b, null, 0, 0, null)
        .createCopy(r, a, b)).data);

    Graph g = new Graph();
    g.addEdge(e);
    // Removing the edge from the graph must also remove it from its NodeEdges.
    g.removeEdge(e);
    assertEquals(0, data.size());
  }

  // G8: painters draw on the Graphics2D they get.
  @Test
  void paintableNodePaintsItsRealizer() {
    PaintableNode pn = new PaintableNode(null);
    pn.realizer.bounds.setBounds(10, 10, 20, 20);
    BufferedImage img = image();
    pn.paint(img.createGraphics());
    // Bounds (10, 10, 20, 20) cover (20, 20), so that pixel gets the painter's FILL color, while
    // (5, 5) outside stays 0.
    assertEquals(rgb(DefaultNodeRealizerPainter.FILL), img.getRGB(20, 20) & 0xFFFFFF);
    assertEquals(0, img.getRGB(5, 5) & 0xFFFFFF);
    assertEquals(new Rectangle(10, 10, 20, 20), pn.getBounds());
  }

  @Test
  void edgeLayerPainterDrawsEdgesThenHandle() {
    ItemList edges = new ItemList();
    edges.add(new EdgeItem(new Point2D.Double(5, 5), new Point2D.Double(35, 5)));
    edges.add(new EdgeItem(new Point2D.Double(5, 80), new Point2D.Double(35, 80)));
    EdgeRouter router = new EdgeRouter();
    Rectangle2D area = new Rectangle2D.Double(0, 0, 40, 90);
    EdgeLayerPainter p = new EdgeLayerPainter(router, edges, area,
        new NodeStyle(Color.BLUE, 4), new EdgeStyle(Color.GREEN, 1));
    // The bounds are the given area (0, 0, 40, 90), rounded to a Rectangle.
    assertEquals(new Rectangle(0, 0, 40, 90), p.getBounds());

    router.setHandle(new Point2D.Double(60, 50));
    BufferedImage img = image();
    p.paint(img.createGraphics());
    // Both horizontal edges are drawn green along their middles. Their end (35, 80) shows the blue
    // node style, so node marks are painted over the edges.
    assertEquals(rgb(Color.GREEN), img.getRGB(20, 5) & 0xFFFFFF);
    assertEquals(rgb(Color.GREEN), img.getRGB(20, 80) & 0xFFFFFF);
    assertEquals(rgb(Color.BLUE), img.getRGB(35, 80) & 0xFFFFFF);
    // The handle at (60, 50) lies outside the area. It is painted in HANDLE_COLOR, and the bounds
    // grow to include (62, 52) around it.
    assertEquals(rgb(EdgeRouter.HANDLE_COLOR), img.getRGB(60, 50) & 0xFFFFFF);
    assertTrue(p.getBounds().contains(62, 52));
  }

  @Test
  void groupingDropTargetPainterShowsTheNodeUnderTheDrop() {
    Graph g = new Graph();
    NodeRealizer r = new NodeRealizer();
    r.bounds.setBounds(20, 20, 30, 30);
    Node n = r.createNode(null);
    g.addNode(n);
    GroupingController gc = new GroupingController(g);
    GroupingDropTargetPainter p = new GroupingDropTargetPainter(gc);
    // Before any drop there is no target, so the bounds are empty.
    assertTrue(p.getBounds().isEmpty());

    gc.setDrop(new Point2D.Double(30, 30), n);
    assertTrue(p.getBounds().isEmpty(), "the dragged node is no target");
    gc.setDrop(new Point2D.Double(30, 30), new Object());
    // A drop over the node with another object as dragged item gives the node bounds (20, 20, 30,
    // 30) grown by 2 on every side: (18, 18, 34, 34).
    assertEquals(new Rectangle(18, 18, 34, 34), p.getBounds());
    BufferedImage img = image();
    p.paint(img.createGraphics());
    assertNotEquals(0, img.getRGB(18, 30) & 0xFFFFFF);
    // The outline reaches x = 18 and leaves x = 17 unpainted. A drop at (90, 90), over no node,
    // empties the bounds again.
    assertEquals(0, img.getRGB(17, 30) & 0xFFFFFF);
    gc.setDrop(new Point2D.Double(90, 90), new Object());
    assertTrue(p.getBounds().isEmpty());
  }

  // G9: graph change event.
  @Test
  void graphChangeEventCarriesGraphAndUserObject() {
    Graph g = new Graph();
    PropertyChangeSupport pcs = new PropertyChangeSupport(g);
    List<PropertyChangeEvent> got = new ArrayList<>();
    pcs.addPropertyChangeListener(got::add);
    // Old value 1 and new value 2 differ, so PropertyChangeSupport fires the event, and listeners
    // receive this same GraphChangeEvent instance.
    pcs.firePropertyChange(new GraphChangeEvent(g, "user", "edges", 1, 2));
    GraphChangeEvent ev = (GraphChangeEvent) got.get(0);
    assertSame(g, ev.getGraph());
    assertEquals("user", ev.getUserObject());
    assertEquals("edges", ev.getPropertyName());
  }

  // G10 + G13 (DataVisitor): named realizer configurations.
  @Test
  void realizerRegistryAppliesUpdaterThenSizeThenNotifies() {
    // The registry is a shared singleton, so names start with t- and the added configuration is
    // removed at the end.
    GenericNodeRealizerRegistry reg = GenericNodeRealizerRegistry.INSTANCE;
    List<String> order = new ArrayList<>();
    List<NodeData> visited = new ArrayList<>();
    Map<Class<?>, Object> parts = new HashMap<>();
    ShapeConfig shape = () -> new Dimension(50, 20);
    parts.put(ShapeConfig.class, shape);
    parts.put(RealizerUpdater.class,
        (RealizerUpdater) r -> order.add("update " + r.getBoundingBox().width));
    // A configuration maps an interface class to its part. A lookup whose class has no entry, even
    // String.class, returns null.
    parts.put(DataVisitor.class, (DataVisitor) visited::add);
    reg.addConfiguration("t-wide", parts);
    assertTrue(reg.getConfigNames().contains("t-wide"));
    assertSame(shape, reg.getConfiguration("t-wide", ShapeConfig.class));
    assertNull(reg.getConfiguration("t-wide", LabelConfig.class));
    assertNull(reg.getConfiguration("t-wide", String.class));
    NodeData d = new NodeData("i");
    ((DataVisitor) reg.getConfiguration("t-wide", DataVisitor.class)).visit(d);
    assertEquals(List.of(d), visited);

    GenericNodeRealizer r = new GenericNodeRealizer();
    r.addPropertyChangeListener(e -> order.add("changed " + r.getBoundingBox().width));
    reg.setConfiguration(r, "t-wide");
    reg.setConfiguration(r, "t-wide");
    // The updater runs while the width is still the default 30, then the 50 by 20 size is applied,
    // then listeners are notified. The second set with the same name adds nothing to the order.
    assertEquals(List.of("update 30", "changed 50"), order);
    assertEquals(new Dimension(50, 20), r.getBoundingBox().getSize());

    // Gives r a named configuration without registering that name in the registry.
    GenericNodeRealizerRegistry.applyNewConfiguration(r, "t-adhoc", new HashMap<>());
    assertEquals("t-adhoc", r.configuration.name);
    assertFalse(reg.getConfigNames().contains("t-adhoc"));
    reg.removeConfiguration("t-wide");
    IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
        () -> reg.setConfiguration(r, "t-wide"));
    // An unknown name throws IllegalArgumentException whose message quotes the name.
    assertTrue(ex.getMessage().contains("\"t-wide\""));
  }

  // G11: named layout configurations keyed by the I.v slot interfaces.
  @Test
  void layoutConfigsRegisterGetAndApply() {
    LayoutConfigs lcs = LayoutConfigs.INSTANCE;
    // createDefaultHandlers returns a raw map keyed by class, with a DefaultBendHandler under
    // I.v.sK.class.
    Map handlers = lcs.createDefaultHandlers();
    assertTrue(handlers.get(I.v.sK.class) instanceof DefaultBendHandler);
    lcs.register("t-default", handlers);
    assertSame(handlers.get(I.v.OJ.class), lcs.get("t-default", I.v.OJ.class));
    // A class with no entry, or an unregistered name, gives null.
    assertNull(lcs.get("t-default", DefaultPathCalculator.class));
    assertNull(lcs.get("t-none", I.v.OJ.class));

    Map noPath = new HashMap();
    noPath.put(I.v.sK.class, new DefaultBendHandler());
    assertEquals("Need PathCalculator instance!", assertThrows(IllegalArgumentException.class,
        () -> lcs.register("t-default", noPath)).getMessage());
    assertSame(handlers.get(I.v.OJ.class), lcs.get("t-default", I.v.OJ.class));

    List<Object> seenByZx = new ArrayList<>();
    Map withZx = lcs.createDefaultHandlers();
    withZx.put(I.v.Zx.class, (I.v.Zx) t -> seenByZx.add(t.pathCalculator));
    lcs.register("t-zx", withZx);
    ConfigClasses target = new ConfigClasses();
    lcs.applyTo(target, "t-zx");
    lcs.applyTo(target, "t-zx");
    // The I.v.Zx entry ran once over two applyTo calls, and it saw pathCalculator still null. The
    // target then holds the map's I.v.OJ and I.v.sK entries. An unknown name throws.
    assertEquals(1, seenByZx.size());
    assertNull(seenByZx.get(0), "zx runs before refresh");
    assertSame(withZx.get(I.v.OJ.class), target.pathCalculator);
    assertSame(withZx.get(I.v.sK.class), target.bendHandler);
    assertThrows(IllegalArgumentException.class, () -> lcs.applyTo(target, "t-none"));

    // Both names are unregistered so the shared instance is left as the test found it.
    lcs.unregister("t-zx");
    lcs.unregister("t-default");
    assertFalse(lcs.getConfigNames().contains("t-zx"));
  }

  // G12: edge data providers.
  @Test
  void realizerMapperSharesOneMapKeyedByTheEdge() {
    NodeRealizer r = new NodeRealizer();
    RealizerMapper m = new RealizerMapper(r, false);
    Edge e1 = new Edge(null, null, null, null, null, 0, 0);
    Edge e2 = new Edge(null, null, null, null, null, 0, 0);
    RealizerMap first = (RealizerMap) m.get(e1);
    assertSame(e1, first.key);
    // One RealizerMap is shared, and each get re-keys it to the edge asked for, so after e2 it
    // holds e2. Its target is the realizer, a non-Edge gives null, and a null realizer with true
    // throws NullPointerException.
    assertSame(first, m.get(e2));
    assertSame(e2, first.key);
    assertSame(r, first.target);
    assertNull(m.get("not an edge"));
    assertThrows(NullPointerException.class, () -> new RealizerMapper(null, true));
  }

  @Test
  void markedEdgeFilterIsTrueOnlyForMarked() {
    Map<Object, Object> marks = new HashMap<>();
    marks.put("e1", EdgeMark.MARKED);
    marks.put("e2", "MARKED");
    DataMap map = marks::get;
    MarkedEdgeFilter f = new MarkedEdgeFilter(null, map);
    // Only the EdgeMark.MARKED value counts. The string "MARKED" and a missing key both give
    // false.
    assertTrue(f.getBool("e1"));
    assertFalse(f.getBool("e2"));
    assertFalse(f.getBool("e3"));
  }
}
