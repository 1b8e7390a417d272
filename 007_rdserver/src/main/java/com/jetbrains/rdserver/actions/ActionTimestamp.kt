package com.jetbrains.rdserver.actions

/** Names one kind of client action context that the backend rebuilds. */
class ActionTimestampKey<T : ActionTimestamp<M>, M : Any>(val name: String)

/** A piece of a client's action context, sent as a model, that the backend turns into the data its actions read. */
abstract class ActionTimestamp<M : Any>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?

  companion object {
    /** Whether action contexts come from the client's own timestamps (they always do on this backend). */
    @JvmStatic
    fun check(): Boolean = true
  }
}
