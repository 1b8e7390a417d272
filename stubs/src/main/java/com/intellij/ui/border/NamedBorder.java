// Stand-in for the IDE host's NamedBorder: a border that can be told apart by name.
package com.intellij.ui.border;

import javax.swing.border.Border;

public interface NamedBorder extends Border {
  String getName();
}
