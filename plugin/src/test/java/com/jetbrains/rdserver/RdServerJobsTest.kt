/*
 * Collects small checks of backend pieces: the hook that tells a session listener before a project
 * session is initialized, the plugin logger, the expiry timer's grace period, the highlighter diff
 * and the forwarded port filters. Ranges walks a list of (start, end, name) triples as a
 * highlighter iterator, so calculateDiff can compare two highlightings. Port is a minimal
 * ForwardedPort with fixed numbers and a fixed configuration.
 */
package com.jetbrains.rdserver

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.BeforeProjectSessionInit
import com.jetbrains.rdserver.connection.ExpiryTimer
import com.jetbrains.rdserver.connection.logger
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.time.Instant
import java.time.temporal.ChronoUnit

class RdServerJobsTest {
  @Test
  fun beforeSessionHookTellsTheListener() {
    val seen = mutableListOf<RemoteProjectSessionImpl>()
    val session = RemoteProjectSessionImpl()
    val listener = object : RemoteClientSessionListener {
      override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {
        seen += projectSession
      }
    }
    // The hook is built with the listener, a lifetime and the session, then invoked; the same
    // session object must reach the listener.
    BeforeProjectSessionInit(listener, LifetimeDefinition(), session)()
    assertEquals(listOf(session), seen)
  }

  @Test
  fun pluginLoggerIsThere() {
    assertNotNull(logger)
  }

  @Test
  fun graceTimerIsActiveUntilFiveMinutesAfterTheLifetimeEnds() {
    val lifetime = LifetimeDefinition()
    // The timer is active while its lifetime is alive, and it stays active right after the
    // lifetime ends.
    val timer = ExpiryTimer(lifetime)
    assertTrue(timer.isActive())
    lifetime.terminate()
    assertTrue(timer.isActive())
    // lastActivity is private, so reflection moves it six minutes back and the timer reports
    // inactive without the test having to wait.
    val field = ExpiryTimer::class.java.getDeclaredField("lastActivity").apply { isAccessible = true }
    field.set(timer, Instant.now().minus(6, ChronoUnit.MINUTES))
    assertFalse(timer.isActive())
  }

  private class Ranges(private val items: List<Triple<Int, Int, String>>) : THighlighterIterator<String> {
    private var i = 0
    override val current get() = items[i].third
    override val start get() = items[i].first
    override val end get() = items[i].second
    /**
     * The attributes key is named after the first character of the name, so b and b2 share the key
     * b.
     */
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(items[i].third.take(1)))
    /**
     * Callers must check atEnd before reading current, start or end, since those index items[i]
     * and would throw past the end.
     */
    override fun atEnd() = i >= items.size
    override fun advance() { i++ }
    override fun dispose() {}
  }

  @Test
  fun highlighterDiff() {
    // Triples are (start, end, name). In each result pair, the first list holds ranges found only
    // in the first iterator and the second list holds ranges found only in the second.
    val a = Triple(0, 5, "a"); val b = Triple(10, 15, "b"); val c = Triple(20, 25, "c")
    assertEquals(Pair(emptyList<String>(), emptyList<String>()), calculateDiff(Ranges(listOf(a, b)), Ranges(listOf(a, b))))
    assertEquals(Pair(emptyList<String>(), listOf("b")), calculateDiff(Ranges(listOf(a, c)), Ranges(listOf(a, b, c))))
    assertEquals(Pair(listOf("b"), emptyList<String>()), calculateDiff(Ranges(listOf(a, b, c)), Ranges(listOf(a, c))))
    // b2 has b's start and key but ends at 16 instead of 15, so it counts as a change: b is
    // removed and b2 is added.
    assertEquals(Pair(listOf("b"), listOf("b2")), calculateDiff(Ranges(listOf(a, b)), Ranges(listOf(a, Triple(10, 16, "b2")))))
  }

  private class Port(override val targetPortNumber: Int, override val counterpartPortNumber: Int?,
                     override val configuration: PortConfiguration) : ForwardedPort {
    override val labels: Set<String> = emptySet()
  }

  @Test
  fun forwardedPortFilters() {
    val global = Port(8080, 9080, PortConfiguration.TcpForwarding())
    val direct = Port(3000, 4000, PortConfiguration.PerClientTcpForwarding())
    val reversed = Port(5000, 8080, PortConfiguration.PerClientTcpReversedForwarding())
    // A URL exposure has no counterpart port.
    val exposed = Port(7000, null, PortConfiguration.UrlExposure("u"))
    val all = listOf(global, direct, reversed, exposed)
    with(ForwardedPortsFilter) {
      // Plain and per-client forwarding both count as DIRECT, the reversed one counts as REVERSED,
      // and URL exposure counts as neither.
      assertEquals(listOf(global, direct), all.filterPortsByDirection(PortDirectionType.DIRECT))
      assertEquals(listOf(reversed), all.filterPortsByDirection(PortDirectionType.REVERSED))
      assertEquals(listOf(direct), all.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, 3000))
      assertEquals(listOf(reversed), all.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, 8080))
      // Backend matching on 8080 finds global through its target port and reversed through its
      // counterpart port.
      assertEquals(listOf(global, reversed), all.filterBackendForwardedPorts(8080))
      // Frontend matching on 9080 finds global through its counterpart port.
      assertSame(global, all.filterFrontendForwardedPorts(9080).single())
    }
  }
}
