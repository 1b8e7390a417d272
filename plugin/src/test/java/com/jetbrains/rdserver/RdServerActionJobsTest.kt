/*
 * Exercises backend data producers for a guest session. StatusBarTimestamp returns a status bar
 * whose current editor is the one the session opened under the given editor id.
 * SuggestionTimestamp looks up a port forwarding suggestion by id. QuickDocInfoComputer turns a
 * documentation target into description and location text, and QuickDocLinkHandler resolves a link
 * from a target. Both of those are called as functions, with the runBlocking scope as their
 * argument.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.HostApplication
import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rdserver.actions.timestamps.BackendMockStatusBar
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import com.jetbrains.rdserver.quickDoc.BackendEditorMouseHoverPopupHost
import com.jetbrains.rdserver.quickDoc.QuickDocInfoComputer
import com.jetbrains.rdserver.quickDoc.QuickDocLinkHandler
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.nio.file.Path
import java.util.UUID

class RdServerActionJobsTest {
  private val project: Project = HostApplication.create().openProject(Path.of("."))

  private val session = object : ClientProjectSession {
    override fun getClientId() = ClientId("guest")
    override fun getProject() = this@RdServerActionJobsTest.project
    override fun getAppSession(): ClientAppSession = throw UnsupportedOperationException()
    override fun isController() = false
  }

  @Test
  fun statusBarTimestampGivesTheClientsEditor() {
    // An editor that has only a name. Disposer.dispose below can take it because FileEditor is
    // Disposable.
    val editor = object : FileEditor { override fun getName() = "Main.kt" }
    // Registers the editor for this session under id 7; the lookups below use 7, 8 and null.
    BackendFileEditorHost.getInstance(session).editorOpened(RdFileEditorId(7), editor)
    val bar = StatusBarTimestamp(session, RdFileEditorId(7)).getData() as BackendMockStatusBar
    assertSame(project, bar.project)
    assertSame(editor, bar.currentEditor)
    // An id with no opened editor, or no id at all, still yields a status bar, just with a null
    // current editor.
    assertNull((StatusBarTimestamp(session, RdFileEditorId(8)).getData() as BackendMockStatusBar).currentEditor)
    assertNull((StatusBarTimestamp(session, null).getData() as BackendMockStatusBar).currentEditor)
    // Disposing the editor removes it from the host, so the id 7 lookup that worked before now
    // gives null.
    Disposer.dispose(editor)
    assertNull((StatusBarTimestamp(session, RdFileEditorId(7)).getData() as BackendMockStatusBar).currentEditor)
  }

  @Test
  fun suggestionTimestampGivesTheSuggestion() {
    val id = UUID.randomUUID()
    val suggestion = Suggestion(id, 8080)
    // The suggestion goes straight into the shared sessionsMap under a random id, so the lookup
    // does not depend on other entries, and a second random id misses.
    PortForwardingSessionUtils.sessionsMap[id] = suggestion
    assertSame(suggestion, SuggestionTimestamp(id).getData())
    assertNull(SuggestionTimestamp(UUID.randomUUID()).getData())
  }

  private class Target(private val doc: DocumentationResult?) : DocumentationTarget {
    /**
     * The pointer dereferences to this same target.
     */
    override fun createPointer(): Pointer<out DocumentationTarget> = Pointer { this }
    override fun computePresentation(): TargetPresentation = object : TargetPresentation {
      override val backgroundColor = null
      override val icon = null
      override val presentableText = "foo"
      override val presentableTextAttributes = null
      override val containerText = null
      override val containerTextAttributes = null
      override val locationText = "Main.kt"
      override val locationIcon = null
    }
    /**
     * Returns the result given to the constructor, so Target(null) is a target with no
     * documentation.
     */
    override fun computeDocumentation() = doc
  }

  @Test
  fun quickDocIsComputedForTheTarget() = runBlocking {
    val host = BackendEditorMouseHoverPopupHost(session)
    // An async result that resolves to the HTML, so the computer must await it before
    // descriptionHtml can be read.
    val target = Target(DocumentationResult.asyncDocumentation { DocumentationResult.documentation("<b>foo</b>") })
    val info = QuickDocInfoComputer(host, target.createPointer(), target)(this)!!
    assertEquals("<b>foo</b>", info.descriptionHtml)
    // locationText comes from the target's presentation.
    assertEquals("Main.kt", info.locationText)
    val none = Target(null)
    // Null documentation gives null info. So does a pointer that dereferences to null, even when
    // the target itself has documentation.
    assertNull(QuickDocInfoComputer(host, none.createPointer(), none)(this))
    assertNull(QuickDocInfoComputer(host, Pointer<DocumentationTarget> { null }, target)(this))
  }

  @Test
  fun unresolvedDocLinkGivesNothing() = runBlocking {
    val target = Target(DocumentationResult.documentation("x"))
    // The link names an element that does not resolve, so the handler returns null.
    assertNull(QuickDocLinkHandler(BackendEditorMouseHoverPopupHost(session), target.createPointer(), "psi_element://bar")(this))
  }
}
