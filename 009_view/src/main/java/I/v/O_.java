package I.v;

/** Slot type of a layout configuration; LayoutConfigs keys the slot by this interface. */
public interface O_ {
}
