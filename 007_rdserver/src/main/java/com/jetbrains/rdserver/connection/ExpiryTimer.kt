package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.Instant
import java.time.temporal.ChronoUnit

class ExpiryTimer(lifetime: Lifetime) {

    // Set when the lifetime terminates.
    private var lastActivity: Instant? = null

    init {
        lifetime.onTermination { this.touch() }
    }

    // True until five minutes have passed since the lifetime terminated.
    fun isActive(): Boolean {
        val lastActivity = this.lastActivity ?: return true
        return ChronoUnit.MINUTES.between(lastActivity, Instant.now()) < 5
    }

    private fun touch() {
        lastActivity = Instant.now()
    }
}
