package com.intellij.ide.session;

/** Supplies the arguments of a call made from a streamed JSON document. */
public interface ArgsSource {
}
