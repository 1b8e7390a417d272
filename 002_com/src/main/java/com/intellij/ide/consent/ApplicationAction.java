package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/** A task run against the application. */
@FunctionalInterface
public interface ApplicationAction {
  void run(Application application);
}
