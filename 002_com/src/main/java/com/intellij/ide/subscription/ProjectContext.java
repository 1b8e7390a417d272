package com.intellij.ide.subscription;

/** The project the subscription form belongs to. */
public interface ProjectContext {
}
