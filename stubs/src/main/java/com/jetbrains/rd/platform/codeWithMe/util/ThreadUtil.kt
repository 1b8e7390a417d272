// Stand-in for the host's thread helpers: stops a thread by interrupting it and waits for it a while.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  fun gracefullyJoinThread(thread: Thread) {
    thread.interrupt()
    thread.join(1000)
  }
}
