package com.intellij.platform.split.connection.u

/** The answer to a wire that asks to join a connection. */
enum class JoinAnswer { DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, ACCEPTED, PASSWORD_REQUIRED }
