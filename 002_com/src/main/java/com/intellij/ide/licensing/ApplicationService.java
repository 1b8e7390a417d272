package com.intellij.ide.licensing;

/** The application-level licensing service that asset stores work for. */
public interface ApplicationService {
}
