/*
 * Walks every edge of a graph as one sequence by pairing a cursor over the graph's nodes with an
 * edge cursor over the current node's edges. current holds the edge under the cursor and is null
 * once the walk runs off either end, which is what hasNext() reports. Moving forward or back first
 * tries the edge cursor. When that cursor is used up, the node cursor moves on, skipping nodes
 * whose edge count is zero, and a fresh edge cursor is opened on the next node that has edges.
 * Edge order follows node order, then each node's own edge order.
 */
package graph.view;

import graph.base.Edge;

/**
 * Iterates over all edges of a graph by walking the edges of each node.
 */
class EdgeIterator
    implements EdgeCursor
{
    I.util.NodeCursor vertexCursor;
    /**
     * Edge cursor of the node the node cursor stands on. It is set only once a node with edges is
     * reached, so advance() and retreat() rely on an earlier positioning having found one;
     * hasNext() being true guarantees that.
     */
    EdgeCursor edgeCursor;
    Graph graph;
    Edge current;

    EdgeIterator(Graph graph)
    {
        this.graph = graph;
        vertexCursor = graph.vertexCursor();
        // Positions on an edge right away; if no node reached has edges, current stays null and
        // hasNext() is false from the start.
        seekNext();
    }

    public Object getCurrentObject()
    {
        return current;
    }

    public Edge getEdge()
    {
        return current;
    }

    public void seekNext()
    {
        boolean flag = Flags.flag;
        vertexCursor.seekNext();
    Lnext:
        do
        {
            if(!vertexCursor.hasNext())
                break Lnext;
            NodeEdges nEdges = graph.nodeEdges(vertexCursor.getNode());
            try
            {
                if(nEdges.size() > 0)
                {
                    edgeCursor = nEdges.edgeCursor();
                    current = edgeCursor.getEdge();
                    break Lnext;
                } else
                {
                    current = null;
                    vertexCursor.advance();
                }
            }
            catch(UnsupportedOperationException unsupportedoperationexception)
            {
                throw unsupportedoperationexception;
            }
            if(flag)
                break Lnext;
        } while(true);
    }

    /**
     * Moves to the last edge: the node cursor goes to the last node and retreats past nodes with
     * zero edges; the edge cursor of the node it lands on is reset to that node's last edge.
     */
    public void reset()
    {
        boolean flag = Flags.flag;
        vertexCursor.reset();
    Lnext:
        do
        {
            if(!vertexCursor.hasNext())
                break Lnext;
            NodeEdges nEdges = graph.nodeEdges(vertexCursor.getNode());
            try
            {
                if(nEdges.size() > 0)
                {
                    edgeCursor = nEdges.edgeCursor();
                    edgeCursor.reset();
                    current = edgeCursor.getEdge();
                    break Lnext;
                } else
                {
                    current = null;
                    vertexCursor.retreat();
                }
            }
            catch(UnsupportedOperationException unsupportedoperationexception)
            {
                throw unsupportedoperationexception;
            }
            if(flag)
                break Lnext;
        } while(true);
    }

    /**
     * Example: nodes A with edges e1 and e2, B with none and C with e3 yield e1, then e2. The next
     * advance uses up A's cursor, skips B for its zero count and lands on e3. One more leaves the
     * node cursor at the end and sets current to null.
     */
    public void advance()
    {
        boolean flag = Flags.flag;
        edgeCursor.advance();
        if(edgeCursor.hasNext())
        {
            current = edgeCursor.getEdge();
            if(!flag)
                return;
        }
        vertexCursor.advance();
        while(vertexCursor.hasNext())
        {
            NodeEdges nEdges = graph.nodeEdges(vertexCursor.getNode());
            if(flag)
                return;
            if(nEdges.size() > 0)
            {
                edgeCursor = nEdges.edgeCursor();
                current = edgeCursor.getEdge();
                return;
            }
            vertexCursor.advance();
            if(flag)
                break;
        }
        current = null;
    }

    /**
     * Works like advance() in reverse. On reaching an earlier node with edges, it resets that
     * node's cursor to its last edge and takes it. If nothing remains, current becomes null.
     */
    public void retreat()
    {
        boolean flag = Flags.flag;
        edgeCursor.retreat();
        if(edgeCursor.hasNext())
        {
            current = edgeCursor.getEdge();
            if(!flag)
                return;
        }
        vertexCursor.retreat();
        while(vertexCursor.hasNext())
        {
            NodeEdges nEdges = graph.nodeEdges(vertexCursor.getNode());
            if(flag)
                return;
            if(nEdges.size() > 0)
            {
                edgeCursor = nEdges.edgeCursor();
                edgeCursor.reset();
                current = edgeCursor.getEdge();
                return;
            }
            vertexCursor.retreat();
            if(flag)
                break;
        }
        current = null;
    }

    public boolean hasNext()
    {
        try
        {
            return current != null;
        }
        catch(UnsupportedOperationException unsupportedoperationexception)
        {
            throw unsupportedoperationexception;
        }
    }

    public int remove()
    {
        throw new UnsupportedOperationException();
    }
}
