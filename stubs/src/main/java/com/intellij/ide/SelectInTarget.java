// Stand-in for the IDE host's SelectInTarget: a place that can select a file.
package com.intellij.ide;

public interface SelectInTarget {
}
