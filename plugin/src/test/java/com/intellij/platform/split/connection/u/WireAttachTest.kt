/*
 * Attaches two wires to a policy wire and checks that closing the earlier one leaves the policy
 * Connecting, while closing the last attached one moves it to Disconnected.
 */
package com.intellij.platform.split.connection.u

import com.intellij.codeWithMe.ClientId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WireAttachTest {
  @Test
  fun onlyTheLastAttachedWireSetsThePolicysState() {
    val policy = Wire("policy", ClientId("guest"))
    val first = Wire("first", ClientId("guest"))
    val second = Wire("second", ClientId("guest"))
    policy.attach(first)
    policy.attach(second)
    first.close()
    assertEquals(Connecting, policy.state().value)
    second.close()
    assertEquals(Disconnected, policy.state().value)
  }
}
