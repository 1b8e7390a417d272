// Stand-in for the IDE host's DataProvider: answers a data context's questions by data id.
package com.intellij.openapi.actionSystem;

@FunctionalInterface
public interface DataProvider {
  Object getData(String dataId);
}
