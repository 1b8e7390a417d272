// Stand-in for the IDE host's VirtualFile: a file of the local file system.
package com.intellij.openapi.vfs;

import java.nio.file.Path;

public class VirtualFile {
  private final Path path;

  public VirtualFile(Path path) {
    this.path = path;
  }

  public String getPath() {
    return path.toString();
  }

  public String getPresentableUrl() {
    return path.toString();
  }
}
