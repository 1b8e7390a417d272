// Stand-in for the IDE host's FileUtil.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
  private FileUtil() {
  }

  /** A new empty file in the temp folder; names shorter than three characters are padded as the JDK asks. */
  public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  /** [name] with every character that a file name may not hold replaced by '_'. */
  public static String sanitizeFileName(String name) {
    return name.replaceAll("[^\\w.\\- ]", "_");
  }

  public static boolean delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    return file.delete() || !file.exists();
  }
}
