// Stand-in for the IDE host's log-uploader extension: a provider adds log folders to what is uploaded.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  class LogsEntry(val entryName: String, val files: List<Path>)
}
