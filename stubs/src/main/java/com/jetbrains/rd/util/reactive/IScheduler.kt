// Stand-in for the RPC framework's scheduler: runs actions in its own order.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}
