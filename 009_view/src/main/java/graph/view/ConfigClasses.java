package graph.view;

import I.v.OJ;
import I.v.sK;

/**
 * A target of layout configurations: holds the configuration applied to it and, after refresh(),
 * its path calculator and bend handler. Also caches the slot interface classes.
 */
public class ConfigClasses {
  static Class ieClass, aqClass, saClass, ooClass, arClass, ojClass, y1Class, ueClass, oFClass,
      iqClass, sKClass, z4Class, cbClass, zxClass, z2Class, o_Class;

  private LayoutConfig config;
  OJ pathCalculator;
  sK bendHandler;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static LayoutConfig configOf(ConfigClasses target) {
    return target.config;
  }

  static void setConfig(ConfigClasses target, LayoutConfig config) {
    target.config = config;
  }

  /** Takes the handlers of the current configuration. */
  public void refresh() {
    pathCalculator = config.pathCalculator;
    bendHandler = config.bendHandler;
  }
}
