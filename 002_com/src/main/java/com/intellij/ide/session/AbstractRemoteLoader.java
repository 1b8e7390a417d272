package com.intellij.ide.session;

/** Base of the loaders that rebuild remote content when plug-ins come and go; also the guard flags its package reads. */
public abstract class AbstractRemoteLoader {
  static int getFlowFlag() {
    return 1;
  }

  static int getReportFlag() {
    return 0;
  }

  static int isInitialized() {
    return 1;
  }
}
