// Stand-in for the IDE host's SimpleMessageBusConnection.
package com.intellij.util.messages;

public interface SimpleMessageBusConnection {
  <L> void subscribe(Topic<L> topic, L handler);
}
