// Stand-in for the IDE host's ConfigurableMarkerProvider: a settings page with a marker text in the tree.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
