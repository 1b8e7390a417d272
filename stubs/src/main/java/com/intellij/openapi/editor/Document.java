// Stand-in for the IDE host's Document.
package com.intellij.openapi.editor;

public interface Document {
}
