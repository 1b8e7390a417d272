/*
 * Paints a list of edges through an edge router with the given node and edge styles, then draws
 * the router's handle when the router reports one, and reports the area this layer covers.
 */
package graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class EdgeLayerPainter implements Painter
{
    Rectangle2D bounds;
    I.util.ItemList edges;
    I.util.NodeStyle nodeStyle;
    I.util.EdgeStyle edgeStyle;
    private final EdgeRouter edgeRouter;

    EdgeLayerPainter(
        EdgeRouter edgeRouter,
        I.util.ItemList edges,
        Rectangle2D bounds,
        I.util.NodeStyle nodeStyle,
        I.util.EdgeStyle edgeStyle)
    {
        this.edgeRouter = edgeRouter;
        this.edges = edges;
        this.bounds = bounds;
        this.nodeStyle = nodeStyle;
        this.edgeStyle = edgeStyle;
    }

    public void paint(Graphics2D g)
    {
        boolean flag = Flags.flag;
        for(I.util.ItemCursor i = edges.cursor(); i.hasNext();)
        {
            I.graph.EdgeItem edge = (I.graph.EdgeItem)i.getCurrentObject();
            edgeRouter.paintEdge(g, edge, nodeStyle, edgeStyle);
            i.advance();
            if(flag)
                return;
            if(flag)
                break;
        }

        // The handle is drawn after the loop so it ends up above every edge.
        if(EdgeRouter.hasHandle(edgeRouter) && edgeRouter.handle != null)
            edgeRouter.paintHandle(g, edgeRouter.handle);
    }

    public Rectangle getBounds()
    {
        if(EdgeRouter.hasHandle(edgeRouter) && edgeRouter.handle != null)
            return bounds.getBounds().createUnion(EdgeRouter.handleBounds(edgeRouter)).getBounds();
        return bounds.getBounds();
    }
}
