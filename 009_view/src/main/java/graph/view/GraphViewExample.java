/*
 * Runs the library end to end from the command line and prints what each step produced. It builds
 * three nodes joined by three edges, lists the edges, and filters them together with one edge
 * outside the graph. It then resizes the realizers through a named realizer configuration and
 * applies the named default layout configuration. Finally it paints edges, nodes and a zoomed
 * overlay into an image and writes it as PNG to the single path argument.
 */
package graph.view;

import I.graph.EdgeItem;
import I.util.EdgeStyle;
import I.util.ItemList;
import I.util.NodeStyle;
import graph.base.Edge;
import graph.base.Node;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Example of the library: builds a small graph, walks and filters its edges, applies a named
 * realizer configuration and a named layout configuration, and paints the graph into a PNG.
 */
public final class GraphViewExample {
  private GraphViewExample() {
  }

  public static void main(String[] args) throws IOException {
    // Exactly one argument, the output path, is needed; otherwise it exits with status 2.
    if (args.length != 1) {
      System.err.println("usage: GraphViewExample <out.png>");
      System.exit(2);
    }
    Graph graph = new Graph();
    String[] labels = {"Alpha", "Beta", "Gamma"};
    GenericNodeRealizer[] realizers = new GenericNodeRealizer[labels.length];
    Node[] nodes = new Node[labels.length];
    for (int i = 0; i < labels.length; i++) {
      realizers[i] = new GenericNodeRealizer();
      // Places the boxes at x 30, 150 and 270, with Beta lower at y 140 and the others at y 40.
      realizers[i].bounds.setLocation(30 + 120 * i, i == 1 ? 140 : 40);
      nodes[i] = realizers[i].createNode(new NodeData(i, labels[i]));
      graph.addNode(nodes[i]);
    }
    Edge alphaBeta = new LabeledEdge(realizers[0], nodes[0], null, nodes[1], null, 0, 0, new NodeEdges());
    Edge betaGamma = new LabeledEdge(realizers[1], nodes[1], null, nodes[2], null, 0, 0, new NodeEdges());
    Edge alphaGamma = new LabeledEdge(realizers[0], nodes[0], null, nodes[2], null, 0, 0, new NodeEdges());
    graph.addEdge(alphaBeta);
    graph.addEdge(betaGamma);
    graph.addEdge(alphaGamma);
    // Never added to the graph, so the filters get one edge that lies outside it.
    Edge stray = new Edge(null, nodes[2], null, nodes[0], null, 0, 0);

    System.out.println("edges:");
    for (EdgeCursor cursor = new EdgeIterator(graph); cursor.hasNext(); cursor.advance()) {
      System.out.println("  " + name(cursor.getEdge()));
    }

    GraphEdgeFilter inGraph = new GraphEdgeFilter(graph);
    Map<Object, Object> marks = new HashMap<>();
    marks.put(betaGamma, EdgeMark.MARKED);
    // Only betaGamma has a value in marks, so it is the only edge for which the lookup finds a
    // mark.
    MarkedEdgeFilter marked = new MarkedEdgeFilter(null, marks::get);
    System.out.println("filtered:");
    for (Edge edge : List.of(alphaBeta, betaGamma, alphaGamma, stray)) {
      System.out.println("  " + name(edge) + ": in graph " + inGraph.accept(edge) + ", marked " + marked.getBool(edge));
    }

    GenericNodeRealizerRegistry realizerConfigs = GenericNodeRealizerRegistry.INSTANCE;
    Map parts = realizerConfigs.newConfigMap();
    // The shape part gives a 60 by 30 size, which updateSize copies into a realizer's bounds while
    // keeping its location.
    parts.put(ShapeConfig.class, (ShapeConfig) () -> new Dimension(60, 30));
    realizerConfigs.addConfiguration("wide", parts);
    System.out.println("realizer configuration \"wide\":");
    for (int i = 0; i < labels.length; i++) {
      realizerConfigs.setConfiguration(realizers[i], "wide");
      Rectangle box = realizers[i].getBoundingBox();
      System.out.println("  " + nodes[i] + ": " + box.width + "x" + box.height + " at " + box.x + "," + box.y);
    }

    LayoutConfigs layoutConfigs = LayoutConfigs.INSTANCE;
    layoutConfigs.register("default", layoutConfigs.createDefaultHandlers());
    ConfigClasses layout = new ConfigClasses();
    layoutConfigs.applyTo(layout, "default");
    // Relies on applyTo having filled pathCalculator and bendHandler, which refresh() copies from
    // the applied configuration; if they stay null, getClass throws.
    System.out.println("layout configuration \"default\": path calculator "
        + layout.pathCalculator.getClass().getSimpleName() + ", bend handler "
        + layout.bendHandler.getClass().getSimpleName());

    // Same 400 by 220 area as the clip rectangle given to the edge layer below.
    BufferedImage image = new BufferedImage(400, 220, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    ItemList edgeItems = new ItemList();
    for (EdgeCursor cursor = new EdgeIterator(graph); cursor.hasNext(); cursor.advance()) {
      Edge edge = cursor.getEdge();
      // Centres come from the bounds as they stand after the "wide" step, so the lines meet the
      // boxes painted next.
      edgeItems.add(new EdgeItem(center(graph, edge.getSource()), center(graph, edge.getTarget())));
    }
    EdgeLayerPainter edgeLayer = new EdgeLayerPainter(new EdgeRouter(), edgeItems,
        new Rectangle2D.Double(0, 0, 400, 220), new NodeStyle(Color.BLUE, 6), new EdgeStyle(Color.LIGHT_GRAY, 2));
    // Edges are painted first so the node boxes drawn afterwards cover the line ends.
    edgeLayer.paint(graphics);
    // One PaintableNode is reused, pointed at each realizer in turn.
    PaintableNode preview = new PaintableNode(null);
    for (GenericNodeRealizer realizer : realizers) {
      preview.realizer = realizer;
      preview.paint(graphics);
    }
    GraphView overlayView = new GraphView();
    overlayView.setZoom(2);
    // The overlay view has zoom 2 and shows graph point 330,180 at its top left corner.
    overlayView.setViewPoint(330, 180);
    preview.realizer = realizers[0];
    ZoomedPaintable overlay = new ZoomedPaintable(overlayView, preview);
    overlay.paint(graphics);
    graphics.dispose();
    Rectangle overlayBounds = overlay.getBounds();
    System.out.println("zoomed overlay of " + nodes[0] + ": " + overlayBounds.width + "x" + overlayBounds.height
        + " at " + overlayBounds.x + "," + overlayBounds.y);
    ImageIO.write(image, "png", new File(args[0]));
    System.out.println("wrote " + args[0]);
  }

  private static String name(Edge edge) {
    return edge.getSource() + " -> " + edge.getTarget();
  }

  /**
   * The node must carry a realizer; getRealizerOf returns null otherwise and this throws.
   */
  private static Point2D center(Graph graph, Node node) {
    Rectangle box = graph.getRealizerOf(node).getBoundingBox();
    return new Point2D.Double(box.getCenterX(), box.getCenterY());
  }
}
