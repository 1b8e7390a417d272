/*
 * Pairs each request with a label and a fresh transaction id.
 */
package com.intellij.platform.split.connection.network.turn.message.request

import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID

/** Builds STUN/TURN requests with a fresh transaction id. */
object TurnRequestCreator {
  fun create(name: String, build: (TransactionID) -> Request): NamedRequest {
    val transactionId = TransactionID.createNewTransactionID()
    // [build] receives the id, but the id's bytes are written onto the request afterwards, so the
    // request carries this id whatever [build] set.
    val request = build(transactionId)
    request.transactionID = transactionId.bytes
    return NamedRequest(name, request)
  }

  class NamedRequest(val name: String, val request: Request) {
    /**
     * The return type allows null when encoding yields nothing.
     */
    fun encode(stunStack: StunStack): ByteArray? = request.encode(stunStack)
  }
}
