/*
 * Registers client tool windows with the project's BackendServerToolWindowManager and checks their
 * state. Each window is tied to a client session, a UI model, a content factory and a lifetime.
 * The first test follows one window through show, activate and hide, and shows that its factory
 * fills content on the first show but not again after hide and show. The second shows that two
 * clients get separate windows under one id, and that once a window's lifetime ends, hide() no
 * longer changes it.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.HostApplication
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

class BackendToolWindowTest {
  private val project: Project = run {
    HostApplication.loadDescriptors()
    HostApplication.create().openProject(Path.of("."))
  }

  private fun session(id: String) = object : ClientProjectSession {
    override fun getClientId() = ClientId(id)
    override fun getProject() = this@BackendToolWindowTest.project
    override fun getAppSession(): ClientAppSession = throw UnsupportedOperationException()
    override fun isController() = false
  }

  private class Factory : ToolWindowFactory {
    val filled = mutableListOf<ToolWindow>()
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) { filled += toolWindow }
  }

  /**
   * In the model, bottom becomes ToolWindowAnchor.BOTTOM and the label text becomes the stripe
   * title, as the first test checks.
   */
  private fun model() = BeToolWindow("bottom", canCloseContents = true, sideTool = false, title = BeLabel("Terminal"))

  @Test
  fun clientToolWindowRunsItsFactoryAndFollowsShowHide() {
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val factory = Factory()
    val window = manager.registerToolWindow("Terminal", session("guest"), model(), factory, LifetimeDefinition())
    assertEquals(ToolWindowAnchor.BOTTOM, window.anchor)
    assertEquals("Terminal", window.stripeTitle)
    assertFalse(window.isVisible)
    window.show(null)
    assertSame(window, factory.filled.single())
    assertTrue(window.isVisible)
    assertFalse(window.isActive)
    window.activate(null, true, false)
    assertTrue(window.isActive)
    window.hide(null)
    assertFalse(window.isVisible)
    window.show(null)
    // Showing again after hide does not call the factory a second time.
    assertEquals(1, factory.filled.size)
  }

  @Test
  fun eachClientHasItsOwnWindowUntilItsLifetimeEnds() {
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val lifetime = LifetimeDefinition()
    val first = manager.registerToolWindow("Project", session("a"), model(), Factory(), lifetime)
    val second = manager.registerToolWindow("Project", session("b"), model(), Factory(), LifetimeDefinition())
    first.show(null)
    assertTrue(first.isVisible)
    assertFalse(second.isVisible)
    second.show(null)
    // The call runs under client a, yet it is second, owned by b, that becomes unavailable and
    // hidden, while first stays visible.
    ClientId.withClientId(ClientId("a")) { second.setAvailable(false) }
    assertFalse(second.isAvailable)
    assertFalse(second.isVisible)
    assertTrue(first.isVisible)
    lifetime.terminate()
    // After its lifetime has ended the window ignores hide and stays visible.
    first.hide(null)
    assertTrue(first.isVisible)
  }
}
