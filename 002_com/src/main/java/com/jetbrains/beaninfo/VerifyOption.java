package com.jetbrains.beaninfo;

/** Options of a signature check; none are set by the callers. */
public enum VerifyOption {
}
