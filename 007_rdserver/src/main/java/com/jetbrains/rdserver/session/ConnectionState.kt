/*
 * Lists the possible connection answers and holds one shared flag that mark sets to the opposite
 * of its argument; isActive always returns false.
 */
package com.jetbrains.rdserver.session

/** The host's answer to a connection request. */
enum class ConnectionState {
    USER_DECLINED, GUEST_LIMIT_REACHED, ACCEPTED, PASSWORD_REQUIRED;

    companion object {
        private var enabled = true

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun isActive(): Boolean = false

        @JvmStatic
        fun mark(value: Boolean) {
            // Stores the inverse, so mark(true) makes isEnabled false.
            enabled = !value
        }
    }
}
