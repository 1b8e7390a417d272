/*
 * Ten abstract methods: u_3 returns a CompletableFuture, u_4 a v and u_5 an f.uD, while the other
 * seven return nothing; two take B listeners and two take z arguments.
 */
package com.intellij.ide.I.v;

public interface X {
  java.util.concurrent.CompletableFuture u_3(long version);

  void u(int dispatch, com.jetbrains.beaninfo.ue dispatchType, char flags, int dispatcher);

  void u(long flags, boolean productId, String presentableName);

  void u(long openSessionInfo);

  v u_4(long certificate);

  com.intellij.ide.I.f.uD u_5(long userId);

  void u(int condition, char flag, B listener, int conditionIndex);

  void I(long bytes, B listener);

  void y(z observer, int objectOffset, char bytes, int objectLength);

  void I(z audience, int validationResult, char failedCount, int totalCount);
}
