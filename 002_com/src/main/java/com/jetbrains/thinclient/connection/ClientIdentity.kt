package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.util.UUID

/** This frontend's lasting identity: an id made once and kept in the config folder. */
object ClientIdentity {
  fun doUpdate(): String {
    val file = PathManager.getConfigDir().resolve("client.id")
    if (Files.exists(file)) Files.readString(file).trim().takeIf { it.isNotEmpty() }?.let { return it }
    val id = UUID.randomUUID().toString()
    Files.createDirectories(file.parent)
    Files.writeString(file, id)
    return id
  }
}
