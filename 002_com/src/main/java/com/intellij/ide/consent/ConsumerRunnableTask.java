package com.intellij.ide.consent;

import java.util.function.Consumer;

/** Hands a value to a consumer, then runs a follow-up. */
class ConsumerRunnableTask<T> implements Consumer<T> {
  private final Consumer<T> consumer;
  private final Runnable then;

  ConsumerRunnableTask(Consumer<T> consumer, Runnable then) {
    this.consumer = consumer;
    this.then = then;
  }

  @Override
  public void accept(T value) {
    consumer.accept(value);
    then.run();
  }
}
