// Stand-in for the host's kernel database: the client's clock, waits on clocks, the transactor context.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.CoroutineContext

class Db internal constructor() {
  @Volatile
  var localClock: CompressedVectorClock? = null
  private val reached = HashMap<Int, Long>()

  /** Records that the local database has applied the changes up to [clock]. */
  @Synchronized
  fun advance(clock: CompressedVectorClock) {
    clock.clock.forEach { (k, v) -> reached[k] = maxOf(v, reached[k] ?: 0) }
  }

  @Synchronized
  internal fun hasReached(clock: CompressedVectorClock) = clock.clock.all { (k, v) -> (reached[k] ?: 0) >= v }
}

private val current = Db()

fun db(): Db = current

class TimedOutWaitingForClockException(message: String) : Exception(message)

/** Waits, up to a few seconds, until the local database has caught up with this clock. */
suspend fun CompressedVectorClock.await() {
  val deadline = System.currentTimeMillis() + 5000
  while (!current.hasReached(this)) {
    if (System.currentTimeMillis() > deadline) throw TimedOutWaitingForClockException("Clock $this was not reached")
    kotlinx.coroutines.delay(10)
  }
}

interface Transactor : CoroutineContext.Element {
  companion object : CoroutineContext.Key<Transactor>
}
