package graph.view;

/** The path calculator of the default layout configuration. */
public class DefaultPathCalculator implements I.v.OJ {
}
