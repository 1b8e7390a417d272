package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId

/** The id under which this file is known to the client; the file is named by its path. */
@Suppress("UNUSED_PARAMETER")
fun VirtualFile.bind(session: ClientAppSession): RdFileId? = RdFileId(path)
