// Stand-in for the host RPC framework's lifetime intersection.
package com.jetbrains.rd.util.lifetime

/** A lifetime that ends as soon as either [first] or [second] ends. */
fun intersect(first: Lifetime, second: Lifetime): Lifetime {
  val result = LifetimeDefinition(first)
  second.onTermination { result.terminate() }
  return result
}
