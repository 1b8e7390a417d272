/*
 * Accepts an object only if the graph contains it; a non-Edge object throws ClassCastException at
 * the cast.
 */
package graph.view;

import I.filter.ObjectFilter;
import graph.base.Edge;

class GraphEdgeFilter implements ObjectFilter
{
    private final Graph graph;

    GraphEdgeFilter(Graph graph)
    {
        this.graph = graph;
    }

    public boolean accept(Object obj)
    {
        return graph.contains((Edge)obj);
    }
}
