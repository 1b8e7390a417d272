// Stand-in for the IDE host's UniqueNameGenerator: hands out each name once, numbering repeats.
package com.intellij.util.text;

import java.util.HashSet;
import java.util.Set;

public final class UniqueNameGenerator {
  private final Set<String> taken = new HashSet<>();

  public String generateUniqueName(String defaultName) {
    String name = defaultName;
    for (int i = 2; !taken.add(name); i++) {
      name = defaultName + i;
    }
    return name;
  }
}
