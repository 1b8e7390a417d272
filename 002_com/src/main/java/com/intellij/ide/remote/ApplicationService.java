package com.intellij.ide.remote;

/** The application-level service a remote session works for. */
public interface ApplicationService {
}
