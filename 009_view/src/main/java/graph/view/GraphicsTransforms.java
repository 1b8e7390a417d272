package graph.view;

import java.awt.Graphics2D;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** Local transforms registered per graphics context. */
public final class GraphicsTransforms {
  private static final Map transforms = Collections.synchronizedMap(new WeakHashMap());

  private GraphicsTransforms() {
  }

  /** The local transform of the graphics context, or null. */
  public static TransformHolder getTransform(Graphics2D graphics) {
    return (TransformHolder) transforms.get(graphics);
  }

  /** Registers a local transform for the graphics context; null removes it. */
  public static void setTransform(Graphics2D graphics, TransformHolder holder) {
    if (holder == null) {
      transforms.remove(graphics);
    } else {
      transforms.put(graphics, holder);
    }
  }
}
