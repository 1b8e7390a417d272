package com.intellij.ide.session;

import java.util.Map;

/** Sends one request to the licence server. */
@FunctionalInterface
public interface RequestSender<R> {
  R send(Map map, boolean repeat) throws Throwable;
}
