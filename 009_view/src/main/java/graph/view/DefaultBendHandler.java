package graph.view;

/** The bend handler of the default layout configuration. */
public class DefaultBendHandler implements I.v.sK {
}
