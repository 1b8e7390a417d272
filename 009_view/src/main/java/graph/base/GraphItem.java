package graph.base;

/** Something a graph item can be copied into, such as a graph or a realizer. */
public interface GraphItem {
}
