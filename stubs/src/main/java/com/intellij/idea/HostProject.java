// Stand-in for the IDE host's project: a folder opened by the launcher, with its own services.
package com.intellij.idea;

import com.intellij.openapi.project.Project;
import com.intellij.util.messages.MessageBus;

import java.nio.file.Path;

public final class HostProject extends ServiceContainer implements Project {
  private final Path base;
  private final boolean isDefault;
  private final MessageBus messageBus = new MessageBus();

  HostProject(Path base, boolean isDefault) {
    super(HostApplication.projectServices);
    this.base = base;
    this.isDefault = isDefault;
  }

  @Override
  public String getName() {
    // Always the folder name here, whereas the platform takes a project's name from its stored
    // settings when it has one.
    return base.getFileName() == null ? base.toString() : base.getFileName().toString();
  }

  @Override
  public String getBasePath() {
    return base.toString();
  }

  @Override
  public boolean isDefault() {
    return isDefault;
  }

  @Override
  public MessageBus getMessageBus() {
    return messageBus;
  }

  @Override
  public void dispose() {
    super.dispose();
    com.jetbrains.rd.platform.util.ProjectLifetimeKt.terminateLifetime(this);
  }
}
