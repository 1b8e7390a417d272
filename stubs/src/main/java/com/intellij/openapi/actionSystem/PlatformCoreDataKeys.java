// Stand-in for the IDE host's PlatformCoreDataKeys.
package com.intellij.openapi.actionSystem;

public class PlatformCoreDataKeys extends CommonDataKeys {
}
