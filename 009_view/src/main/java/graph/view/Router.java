package graph.view;

/** Turns view (screen) coordinates into graph coordinates through a view's view point and zoom. */
public class Router {
  private final GraphView view;

  public Router(GraphView view) {
    this.view = view;
  }

  public double toGraphX(int x) {
    return view.getViewPoint().getX() + x / view.getZoom();
  }

  public double toGraphY(int y) {
    return view.getViewPoint().getY() + y / view.getZoom();
  }
}
