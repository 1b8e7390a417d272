// Stand-in for the host RPC framework's Maybe: a value or none.
package com.jetbrains.rd.util.reactive

sealed class Maybe<out T> {
  object None : Maybe<Nothing>()
  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T?
    get() = (this as? Just<T>)?.value
}
