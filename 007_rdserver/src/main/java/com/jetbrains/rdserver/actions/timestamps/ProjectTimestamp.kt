package com.jetbrains.rdserver.actions.timestamps

/** A project-wide action context that overrides the client's per-editor one; this backend sets none. */
internal object ProjectTimestamp {
  fun u(): Any? = null
}
