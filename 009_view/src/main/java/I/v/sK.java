package I.v;

/** Bend handler slot of a layout configuration (required). */
public interface sK {
}
