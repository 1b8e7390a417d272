package com.jetbrains.rdserver

import com.intellij.idea.HostApplication
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JComboBox
import javax.swing.JLabel

/** toBeModel picks the converter that the descriptor registers for the component's class or nearest superclass. */
class ComponentConversionTest {
  private val session = object : ClientAppSession {
    override fun isDisposed() = false
  }

  @Test
  fun dispatchesBySuperclassAndFailsPlainlyWithoutConverter() {
    HostApplication.loadDescriptors()
    val options = TrackOptions(session)
    val lifetime = LifetimeDefinition()
    // a JComboBox subclass reaches JComboBoxConverter, whose hidden string table stops it at class load
    val error = assertThrows(Throwable::class.java) { toBeModel(object : JComboBox<String>() {}, options, lifetime) }
    assertTrue(generateSequence(error) { it.cause }.any { it is StringIndexOutOfBoundsException }, error.toString())
    assertThrows(IllegalStateException::class.java) { JLabel("x").toBeModel(options, lifetime) }
  }
}
