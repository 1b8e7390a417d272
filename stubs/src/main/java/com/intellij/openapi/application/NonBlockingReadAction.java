// Stand-in for the IDE host's NonBlockingReadAction: computes on an executor unless expired, then hands the result to the UI thread.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;

import javax.swing.SwingUtilities;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public final class NonBlockingReadAction<T> {
  private final Callable<? extends T> task;
  private BooleanSupplier expired = () -> false;
  private Consumer<? super T> uiConsumer;

  NonBlockingReadAction(Callable<? extends T> task) {
    this.task = task;
  }

  public NonBlockingReadAction<T> expireWhen(BooleanSupplier condition) {
    BooleanSupplier before = expired;
    this.expired = () -> condition.getAsBoolean() || before.getAsBoolean();
    return this;
  }

  /** Expires once the disposable is disposed. */
  public NonBlockingReadAction<T> expireWith(com.intellij.openapi.Disposable parent) {
    boolean[] disposed = {false};
    com.intellij.openapi.util.Disposer.register(parent, () -> disposed[0] = true);
    BooleanSupplier before = expired;
    expired = () -> disposed[0] || before.getAsBoolean();
    return this;
  }

  /** This host never indexes, so it is always smart. */
  public NonBlockingReadAction<T> inSmartMode(Project project) {
    return this;
  }

  /**
   * The IDE first waits for committed documents; this stub returns at once.
   */
  public NonBlockingReadAction<T> withDocumentsCommitted(Project project) {
    return this;
  }

  /**
   * The modality is ignored, and the consumer runs without a fresh expiry check, which the IDE
   * makes before finishing.
   */
  public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> consumer) {
    this.uiConsumer = consumer;
    return this;
  }

  public CompletableFuture<T> submit(Executor executor) {
    CompletableFuture<T> result = new CompletableFuture<>();
    executor.execute(() -> {
      if (expired.getAsBoolean()) {
        result.cancel(false);
        return;
      }
      try {
        T value = task.call();
        if (uiConsumer != null) SwingUtilities.invokeLater(() -> uiConsumer.accept(value));
        result.complete(value);
      }
      catch (Throwable e) {
        result.completeExceptionally(e);
      }
    });
    return result;
  }
}
