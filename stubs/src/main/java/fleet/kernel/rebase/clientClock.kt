// Stand-in for the host's client clock accessor.
package fleet.kernel.rebase

import fleet.kernel.Db
import fleet.util.CompressedVectorClock

val Db.clientClock: CompressedVectorClock? get() = localClock
