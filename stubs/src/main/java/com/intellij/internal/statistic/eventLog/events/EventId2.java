// Stand-in for the IDE host's EventId2.
package com.intellij.internal.statistic.eventLog.events;

/** A usage event with two fields; this host collects no statistics. */
public class EventId2<T1, T2> {
  public void log(T1 value1, T2 value2) {
  }
}
