// Stand-in for the IDE host's Alarm.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs requests after a delay until its parent is disposed. */
public class Alarm implements Disposable {
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm");
    thread.setDaemon(true);
    return thread;
  });

  public Alarm(Disposable parent) {
    Disposer.register(parent, this);
  }

  public void addRequest(Runnable request, int delayMillis) {
    executor.schedule(request, delayMillis, TimeUnit.MILLISECONDS);
  }

  /** The modality is ignored: this host runs no modal dialogs. */
  public void addRequest(Runnable request, int delayMillis, com.intellij.openapi.application.ModalityState modalityState) {
    addRequest(request, delayMillis);
  }

  public boolean isDisposed() {
    return executor.isShutdown();
  }

  @Override
  public void dispose() {
    executor.shutdownNow();
  }
}
