// Stand-in for the IDE host's ProcessCanceledException.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
}
