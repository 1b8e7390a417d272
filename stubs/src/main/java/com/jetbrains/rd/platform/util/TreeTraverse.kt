// Stand-in for the RPC framework's tree walking helpers.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [node], its parent, the parent's parent, ... up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  /** The nodes below [root] (not [root] itself), depth first, each before its children. */
  fun <T : Any> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> =
    children(root).flatMap { sequenceOf(it) + descendantsDfs(it, children) }
}
