// Stand-in for the IDE host's per-client editor manager.
package com.intellij.openapi.editor;

import com.intellij.codeWithMe.ClientId;

public final class ClientEditorManager {
  /** The client an editor belongs to; this host's editors name none. */
  public static ClientId getClientId(Editor editor) { return null; }
}
