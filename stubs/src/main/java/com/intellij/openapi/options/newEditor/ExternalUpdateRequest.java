// Stand-in for the IDE host's ExternalUpdateRequest: asks the settings dialog to refresh a page's state.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.util.messages.Topic;

public interface ExternalUpdateRequest {
  Topic<ExternalUpdateRequest> TOPIC = new Topic<>(ExternalUpdateRequest.class);

  void requestUpdate(Configurable configurable);
}
