// Stand-in for the IDE host's editor colour schemes: one global scheme with the JDK's monospaced font.
package com.intellij.openapi.editor.colors;

import com.intellij.util.messages.Topic;

public final class EditorColorsManager {
  public static final Topic<EditorColorsListener> TOPIC = new Topic<>(EditorColorsListener.class);
  private static final EditorColorsManager INSTANCE = new EditorColorsManager();
  private final EditorColorsScheme globalScheme = new EditorColorsScheme();

  public static EditorColorsManager getInstance() {
    return INSTANCE;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
