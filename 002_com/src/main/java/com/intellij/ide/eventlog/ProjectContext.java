/*
 * Bundles an event logger, an event group, an event context, a country string and a FusInputEvent,
 * each final and set once by the constructor, with no methods of its own.
 */
package com.intellij.ide.eventlog;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

class ProjectContext {
  private final EventLogger logger;
  private final EventGroup group;
  private final EventContext context;
  private final String country;
  private final FusInputEvent event;

  ProjectContext(EventLogger logger, long key, EventGroup group, EventContext context, String country, FusInputEvent event) {
    this.logger = logger;
    this.group = group;
    this.context = context;
    this.country = country;
    this.event = event;
  }
}
