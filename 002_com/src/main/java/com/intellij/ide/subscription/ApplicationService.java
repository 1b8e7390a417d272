package com.intellij.ide.subscription;

/** The application-level service the subscription form works for. */
public interface ApplicationService {
}
