package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

/** Reads addresses out of STUN/TURN messages. */
object TurnAttributeCollector {
  /** The XOR-MAPPED-ADDRESS of [message], or null when it has none. */
  fun getMappedAddress(message: Message): TransportAddress? =
    (message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute)?.getAddress(message.transactionID)
}
