// Stand-in for the host's remote-development zip helper: copies another archive's entries into a new one.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

/** Adds every file of the archive [zip] under the folder [prefix]. */
fun Compressor.Zip.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(Files.newInputStream(zip)).use { input ->
    while (true) {
      val entry = input.nextEntry ?: break
      if (!entry.isDirectory) addFile("$prefix/${entry.name}", input.readBytes())
    }
  }
}
