/*
 * Drives ObservableProperty, a holder of a connection state, through listener delivery, end states
 * and conditional updates. A listener added with advise() first receives the current
 * DisconnectedState. End states, a failure value or ClosedState, ignore a later ClosedState and
 * throw on any other state. reset() returns the property to DisconnectedState.
 */
package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ObservablePropertyTest {
  @Test
  fun connectionStateIsHeldAndToldToListenersUntilTheirLifetimeEnds() {
    val property = ObservableProperty()
    val lifetime = LifetimeDefinition()
    val seen = mutableListOf<ConnectionState>()
    property.advise(lifetime) { seen += it }
    property.set(ConnectedState)
    // The repeated ConnectedState adds nothing to seen, so the listener hears only about changes.
    property.set(ConnectedState)
    // After terminate, the ClosedState set below is stored but not delivered to the listener.
    lifetime.terminate()
    property.set(ClosedState)
    assertEquals(listOf(DisconnectedState, ConnectedState), seen)
    assertSame(ClosedState, property.value)
    assertSame(ClosedState, runBlocking { property.asFlow().first() })
  }

  @Test
  fun endStatesIgnoreFurtherEndsAndRejectEverythingElse() {
    val failed = ObservableProperty().apply { set(ActiveValue(RuntimeException("x"))) }
    val before = failed.value
    failed.set(ClosedState)
    assertSame(before, failed.value)
    assertThrows<RuntimeException> { failed.set(ConnectedState) }

    val closed = ObservableProperty().apply { set(ClosedState) }
    assertThrows<RuntimeException> { closed.set(ConnectedState) }
    assertThrows<RuntimeException> { closed.set(DisconnectedState) }
    assertSame(ClosedState, closed.value)
  }

  @Test
  fun updateIfChangedAppliesOnlyWhileTheConnectionIsOpen() {
    val property = ObservableProperty()
    var ran = 0
    property.updateValueAndRun(ConnectedState) { ran++ }
    // The same state a second time does not run its block, which is why ran ends at 1.
    property.updateValueAndRun(ConnectedState) { ran++ }
    assertEquals(1, ran)
    assertTrue(property.updateIfChanged(DeclineMessage("no")))
    // Once the decline has been applied, this update returns false.
    assertFalse(property.updateIfChanged(ClosedState))
    property.reset()
    assertSame(DisconnectedState, property.value)
  }
}
