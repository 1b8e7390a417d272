package com.jetbrains.codeWithMe.client

/** What a client tells the host in its handshake: its product, version and the signed-in user (if any). */
class ClientInfo(val productName: String, val version: String, private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
