// Stand-in for the IDE host's EventField.
package com.intellij.internal.statistic.eventLog.events;

public class EventField<T> {
}
