// Stand-in for the RPC framework's lifetime extensions.
package com.jetbrains.rd.util.lifetime

val Lifetime.isNotAlive: Boolean get() = !isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = isAlive()

/** Runs [block] with a new lifetime that ends when the block returns. */
inline fun <T> Lifetime.Companion.using(block: (LifetimeDefinition) -> T): T {
  val lifetime = LifetimeDefinition()
  try {
    return block(lifetime)
  }
  finally {
    lifetime.terminate()
  }
}
