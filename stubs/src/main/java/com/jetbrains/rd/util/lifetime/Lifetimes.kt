// Stand-in for the host RPC framework's lifetime helper properties.
@file:JvmName("Lifetimes")
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = isAlive()

val Lifetime.isNotAlive: Boolean get() = !isAlive()
