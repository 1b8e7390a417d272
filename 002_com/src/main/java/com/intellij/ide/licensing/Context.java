package com.intellij.ide.licensing;

/** The licensing context a ticket client is built in: hands out the parts it holds. */
public interface Context {
  Object lookup(long key);
}
