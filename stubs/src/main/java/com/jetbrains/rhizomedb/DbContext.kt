// Stand-in for the host's database context: bound while the kernel runs.
package com.jetbrains.rhizomedb

object DbContext {
  @Volatile
  var bound: Boolean = false

  fun isBound(): Boolean = bound
}
