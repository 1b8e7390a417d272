package graph.view;

import java.awt.geom.Rectangle2D;

/**
 * Callback that receives a {@link BoundsItem} together with a rectangle.
 */
public interface BoundsVisitor
{
    /**
     * Called with an item and its rectangle.
     */
    public void apply(BoundsItem item, Rectangle2D rect);
}
