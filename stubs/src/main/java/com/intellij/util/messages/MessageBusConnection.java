// Stand-in for the IDE host's MessageBusConnection.
package com.intellij.util.messages;

public interface MessageBusConnection extends SimpleMessageBusConnection {
}
