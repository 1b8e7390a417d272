/*
 * Keeps one shared registry of named realizer configurations, each built from a map whose Class
 * keys select the slot their value fills. A caller fills a map from newConfigMap, registers it by
 * name, then binds a GenericNodeRealizer to that name with setConfiguration, which runs the
 * configured updater, resizes the realizer and signals the change.
 */
package graph.view;

import graph.view.support.NodeOptions;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** This class holds named configurations for a {@link GenericNodeRealizer}. */
public final class GenericNodeRealizerRegistry {

  /**
   * This object is never put into the map, so name lookups never reach it; only getDefaultConfig
   * exposes it.
   */
  private final RealizerConfiguration defaultConfig =
    new RealizerConfiguration("DEFAULT");
  /**
   * Maps each registered name to its RealizerConfiguration; adding an existing name replaces the
   * entry.
   */
  Map configs = new HashMap();
  /**
   * Read-only live view of the map's keys, so it reflects later additions and removals without
   * being rebuilt.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  public static final GenericNodeRealizerRegistry INSTANCE = new GenericNodeRealizerRegistry();

  private GenericNodeRealizerRegistry() {}

  /**
   * A fresh empty map to fill with Class keys, such as ShapeConfig.class, mapped to instances of
   * that type.
   */
  public Map newConfigMap() {
    return new HashMap();
  }

  /**
   * The map is read once here, so later changes to it have no effect, and realizers bound to a
   * replaced configuration keep the old object.
   */
  public void addConfiguration(String name, Map map) {
    RealizerConfiguration config = createConfiguration(name, map);
    configs.put(name, config);
  }

  /** Get the registered configuration for this class and name. */
  public Object getConfiguration(final String name, final Class cls) {
    // Returns null for an unknown name, for a class with no slot, and for a slot the map left
    // empty.
    RealizerConfiguration config = (RealizerConfiguration) configs.get(name);
    if (config == null) {
      return null;
    } else if (cls == ShapeConfig.class) {
      return config.shapeConfig;
    } else if (cls == LabelConfig.class) {
      return config.labelConfig;
    } else if (cls == PortConfig.class) {
      return config.portConfig;
    } else if (cls == ContentConfig.class) {
      return config.contentConfig;
    } else if (cls == StateConfig.class) {
      return config.stateConfig;
    } else if (cls == ModelConfig.class) {
      return config.modelConfig;
    } else if (cls == DecorationConfig.class) {
      return config.decorationConfig;
    } else if (cls == PositionConfig.class) {
      return config.positionConfig;
    } else if (cls == DataVisitor.class) {
      return config.visitor;
    } else if (cls == StyleConfig.class) {
      return config.styleConfig;
    } else if (cls == PaintConfig.class) {
      return config.paintConfig;
    } else if (cls == NodeOptions.class) {
      return config.nodeOptions;
    } else if (cls == ExtraConfig.class) {
      return config.extraConfig;
    } else if (cls == RealizerUpdater.class) {
      return config.updater;
    } else if (cls == ConstraintConfig.class) {
      return config.constraintConfig;
    } else if (cls == LayoutConfig.class) {
      return config.layoutConfig;
    } else if (cls == FlagsConfig.class) {
      return config.flagsConfig;
    } else {
      return null;
    }
  }

  RealizerConfiguration getDefaultConfig() {
    return defaultConfig;
  }

  RealizerConfiguration getExistingConfiguration(String name) {
    RealizerConfiguration config = (RealizerConfiguration) configs.get(name);
    if (config == null) {
      throw
        new IllegalArgumentException(
          "Given configuration for GenericNodeRealizer does not exist: "
        + '\"' + name + '\"');
    }
    return config;
  }

  /** Sets the configuration of the given realizer. */
  public void setConfiguration(GenericNodeRealizer r, String name) {
    RealizerConfiguration config = getExistingConfiguration(name);
    // Identity check: rebinding the same object does nothing, but a name re-registered with
    // addConfiguration yields a new object and is applied again.
    if (r.configuration != config) {
      r.configuration = config;
      applyConfiguration(r);
    }
  }

  public Set getConfigNames() {
    return configNames;
  }

  /**
   * Realizers already bound to the removed configuration keep it; only lookups by name stop
   * finding it.
   */
  public void removeConfiguration(String name) {
    configs.remove(name);
  }

  static void applyConfiguration(GenericNodeRealizer r) {
    // Let the configured updater process the realizer
    RealizerUpdater updater = r.configuration.updater;
    if (updater != null) {
      updater.update(r);
    }

    r.updateSize();
    r.notifyChanged();
  }

  static void applyNewConfiguration(GenericNodeRealizer r, String configName,
                                            Map map) {
    // The configuration built here is bound to the realizer only and is not added to the registry
    // map.
    r.configuration = createConfiguration(configName, map);
    applyConfiguration(r);
  }

  private static RealizerConfiguration createConfiguration(
      String name,
      Map map) {
    // Absent keys leave the slot null, and a value of the wrong type makes the cast throw
    // ClassCastException.
    RealizerConfiguration config = new RealizerConfiguration(name);
    config.shapeConfig =
      (ShapeConfig) map.get(ShapeConfig.class);
    config.labelConfig =
      (LabelConfig) map.get(LabelConfig.class);
    config.portConfig =
      (PortConfig) map.get(PortConfig.class);
    config.contentConfig =
      (ContentConfig) map.get(ContentConfig.class);
    config.stateConfig =
      (StateConfig) map.get(StateConfig.class);
    config.modelConfig =
      (ModelConfig) map.get(ModelConfig.class);
    config.decorationConfig =
      (DecorationConfig) map.get(DecorationConfig.class);
    config.positionConfig =
      (PositionConfig) map.get(PositionConfig.class);
    config.visitor =
      (DataVisitor) map.get(DataVisitor.class);
    config.styleConfig =
      (StyleConfig) map.get(StyleConfig.class);
    config.paintConfig =
      (PaintConfig) map.get(PaintConfig.class);
    config.nodeOptions =
      (NodeOptions) map.get(NodeOptions.class);
    config.extraConfig =
      (ExtraConfig) map.get(ExtraConfig.class);
    config.updater =
      (RealizerUpdater) map.get(RealizerUpdater.class);
    config.constraintConfig =
      (ConstraintConfig) map.get(ConstraintConfig.class);
    config.layoutConfig =
      (LayoutConfig) map.get(LayoutConfig.class);
    config.flagsConfig =
      (FlagsConfig) map.get(FlagsConfig.class);
    return config;
  }

}
