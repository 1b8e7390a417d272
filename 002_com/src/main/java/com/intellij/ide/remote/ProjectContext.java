package com.intellij.ide.remote;

/** The project a remote session belongs to. */
public interface ProjectContext {
}
