package com.intellij.ide.session;

/** Decides from a response or its failure whether a request is repeated. */
@FunctionalInterface
public interface ResponsePredicate<R> {
  boolean test(R response, Throwable error);
}
