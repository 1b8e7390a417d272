// Stand-in for the IDE host's ConfigurableCardPanel: creates a settings page's component.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;
import javax.swing.JComponent;

public class ConfigurableCardPanel {
  public static JComponent createConfigurableComponent(Configurable configurable) {
    return configurable.createComponent();
  }
}
