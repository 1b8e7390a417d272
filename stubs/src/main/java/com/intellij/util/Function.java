// Stand-in for the IDE host's function callback.
package com.intellij.util;

public interface Function<Param, Result> {
  Result fun(Param param);
}
