// Stand-in for the IDE host's CommonDataKeys.
package com.intellij.openapi.actionSystem;

public class CommonDataKeys {
}
