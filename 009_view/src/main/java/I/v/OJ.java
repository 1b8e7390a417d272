package I.v;

/** Path calculator slot of a layout configuration (required). */
public interface OJ {
}
