// Stand-in for the IDE host's ReadConstraint: what a read action waits for before it runs.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;

public interface ReadConstraint {
  /** The stand-in keeps no uncommitted documents, so this constraint always holds. */
  static ReadConstraint withDocumentsCommitted(Project project) {
    return new ReadConstraint() {
    };
  }
}
