package com.jetbrains.beaninfo;

/** Base of the licence-server calls. */
public abstract class AbstractRpc {
}
