package com.intellij.client.components;

/** A component of a remote session, taken from a service entry. */
public class ComponentInfo {
}
