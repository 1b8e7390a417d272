// Stand-in for the RPC framework's patch engine interface.
package com.jetbrains.rd.ide.requests

interface PatchEngine {
  val hasActivePatch: Boolean
}
