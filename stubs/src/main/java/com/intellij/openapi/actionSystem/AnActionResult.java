// Stand-in for the IDE host's AnActionResult: whether an action ran.
package com.intellij.openapi.actionSystem;

public final class AnActionResult {
  public static final AnActionResult PERFORMED = new AnActionResult(null);
  private final Throwable failure;

  private AnActionResult(Throwable failure) {
    this.failure = failure;
  }

  public static AnActionResult failed(Throwable failure) {
    return new AnActionResult(failure);
  }

  public boolean isPerformed() {
    return failure == null;
  }
}
