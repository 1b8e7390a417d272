// Stand-in for the IDE host's VarargEventId.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

/** A usage event with any fields; this host collects no statistics. */
public class VarargEventId {
  public void log(List<?> pairs) {
  }
}
