// Stand-in for the IDE host's Compressor: writes archives with java.util.zip.
package com.intellij.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Compressor implements Closeable {
  public static final class Zip extends Compressor {
    private final ZipOutputStream out;

    public Zip(File file) throws IOException {
      out = new ZipOutputStream(new FileOutputStream(file));
    }

    public void addFile(String entryName, byte[] content) throws IOException {
      out.putNextEntry(new ZipEntry(entryName));
      out.write(content);
      out.closeEntry();
    }

    /** Adds the files under [directory], named by their path below it; a missing folder adds nothing. */
    public void addDirectory(File directory) throws IOException {
      if (!directory.isDirectory()) return;
      try (var paths = Files.walk(directory.toPath())) {
        for (var path : (Iterable<java.nio.file.Path>)paths::iterator) {
          if (Files.isRegularFile(path)) {
            addFile(directory.toPath().relativize(path).toString().replace(File.separatorChar, '/'), Files.readAllBytes(path));
          }
        }
      }
    }

    @Override
    public void close() throws IOException {
      out.close();
    }
  }
}
