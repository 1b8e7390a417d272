// Stand-in for the RPC framework's scheduler on the UI thread.
package com.jetbrains.rd.platform.protocol

object EdtScheduler
