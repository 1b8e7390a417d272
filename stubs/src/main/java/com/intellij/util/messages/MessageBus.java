// Stand-in for the IDE host's message bus.
package com.intellij.util.messages;

public interface MessageBus {
  <L> L syncPublisher(Topic<L> topic);
}
