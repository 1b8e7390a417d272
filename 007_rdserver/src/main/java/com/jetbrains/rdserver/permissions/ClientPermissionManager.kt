package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/** What one client may do in the project: the controller may write files, a guest only once the host allows it. */
class ClientPermissionManager private constructor(session: ClientProjectSession) {
  private val sessionRef = WeakReference(session)
  @Volatile
  private var fileWriteGranted = false

  fun hasFileWriteAccess(): Boolean = sessionRef.get()?.isController == true || fileWriteGranted

  /** Set by the host when it grants or takes back a guest's file write access. */
  fun setFileWriteAccess(granted: Boolean) {
    fileWriteGranted = granted
  }

  companion object {
    private val instances = Collections.synchronizedMap(WeakHashMap<ClientProjectSession, ClientPermissionManager>())

    fun getInstance(session: ClientProjectSession): ClientPermissionManager =
      instances.computeIfAbsent(session) { ClientPermissionManager(it) }
  }
}
