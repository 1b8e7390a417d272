package com.intellij.platform.split.connection.u

import com.intellij.codeWithMe.ClientId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WireAttachTest {
  @Test
  fun onlyTheLastAttachedWireSetsThePolicysState() {
    val policy = c("policy", ClientId("guest"))
    val first = c("first", ClientId("guest"))
    val second = c("second", ClientId("guest"))
    policy.u(first)
    policy.u(second)
    first.close()
    assertEquals(F, policy.state().value)
    second.close()
    assertEquals(X, policy.state().value)
  }
}
