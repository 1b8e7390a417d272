/*
 * Shows quick documentation on a thin client by asking the host, through the protocol model, for a
 * quick-doc session at an editor offset and rendering the session's description HTML. The session
 * request starts lazily on first await unless a session was passed in, and its initial info is
 * cached for the presentation's location text and icon. Resolving a link fetches info through the
 * same session and wraps it in a new target that shares this session and lifetime.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget internal constructor(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  
  /**
   * Hosts only the lazy session request below.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  
  /**
   * Read at most once, and only when no initial lifetime was given, so the session request and
   * later link fetches all use the same lifetime.
   */
  private val newLifetime by lazy {
    provider.nextLifetime
  }
  
  // Started on first await; also caches the session's initial info for the presentation
  private val quickDocSessionAsync: Deferred<QuickDocSession?> =
    scope.async(start = CoroutineStart.LAZY) {
      val request = SessionRequest(editorId, offset)
      provider.project.frontendProjectSession.protocolModel.quickDocHostModel
        .startQuickDocSession
        .startSuspending(lifetime, request)?.also {
          computedQuickDocInfo = it.initialInfo
        }
    }
  
  /**
   * Set from the IO coroutine once the session request completes; until then the presentation's
   * location text and icon are null.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null
  
  /**
   * The target is its own pointer, so dereferencing returns this instance with its cached session
   * state.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> = this
  override fun dereference(): ThinClientDocumentationTarget = this
  
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime
  
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A dead lifetime gives null before anything is awaited, even when a session was passed in.
    if (lifetime.isNotAlive) return null
    
    // The first await starts the lazy request; later calls reuse its result, including a null one.
    return initialSession ?: quickDocSessionAsync.await()
  }
  
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }
  
  override fun computePresentation() = object : TargetPresentation {
    override val backgroundColor: Color? get() = null
    override val icon: Icon? get() = null
    override val presentableText: String get() = PlatformFrontendSplitBundle.message("")
    override val presentableTextAttributes: TextAttributes? get() = null
    override val containerText: String? get() = null
    override val containerTextAttributes: TextAttributes? get() = null
    override val locationText: String?
      get() {
        // Info passed in at construction wins over info cached from the session.
        return (initialElementInfo ?: computedQuickDocInfo)?.locationText
      }
    override val locationIcon: Icon?
      get() {
        return (initialElementInfo ?: computedQuickDocInfo)?.locationIcon?.fromModel()
      }
  }
  
  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // The elvis returns null from the async block when the lifetime is dead, no session exists
      // or the info has no description HTML, so no documentation is shown.
      val result = tryGetOrCreateQuickDocElementInfo()
        ?.descriptionHtml?.let(RichTextHtmlUtils::highlightAttributedParts)
        ?: return@asyncDocumentation null
      DocumentationResult.documentation(result)
    }
  }
  
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null

    val result = session
      .fetchInfoByLink
      .startSuspending(lifetime, url)
    
    // The new target gets the fetched info as its initial info and the existing session, so it
    // never starts a request of its own.
    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, result))
  }
}
