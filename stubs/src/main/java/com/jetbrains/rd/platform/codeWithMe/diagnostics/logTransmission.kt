// Stand-in for the RPC framework's log-transmission helpers.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively

/** A client's logs could not be had. */
class LogTransmissionException(message: String) : Exception(message)

/** Deletes this temporary file or folder with all it holds. */
@OptIn(ExperimentalPathApi::class)
fun Path.deleteTempDirectory() = deleteRecursively()
