/*
 * Checks frontend jobs of the thin client against one host application that is created once for
 * the whole class. Save and refresh notifications published on the application message bus must
 * turn into numbered backend requests queued for a live client session. They must be dropped once
 * that session is disposed. Other tests check that package loggers name their service, that an
 * in-memory managed cache evicts entries, and that a two-level local/remote cache fills and reads
 * correctly. Quick-documentation targets are checked to get their HTML and links from a backend
 * quick-doc model set up per project.
 */
package com.jetbrains.thinclient

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.idea.HostApplication
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.util.LocalRemoteCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.toList
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.DataInput
import java.io.DataOutput
import java.io.PrintStream

/** The thin-client jobs that hide no strings. */
class ThinClientJobsTest {
  companion object {
    @JvmStatic
    @BeforeAll
    fun startHost() {
      // Runs once before every test, because the tests reach the application through
      // ApplicationManager and open projects in it. Descriptors are loaded before the application
      // is created.
      HostApplication.loadDescriptors()
      HostApplication.create()
    }
  }

  /**
   * A client session whose disposed flag the test can flip, so one registered session can be
   * checked both while open and after closing.
   */
  private class Session(var disposed: Boolean = false) : ClientAppSession {
    override fun isDisposed() = disposed
  }

  /**
   * The sync publisher delivers each listener call at once to every subscriber on the application
   * bus. The test then reads what those subscribers queued on the session's request executor.
   */
  private fun saveListeners() =
    ApplicationManager.getApplication().messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)

  @Test
  fun saveAndRefreshAreForwardedToTheBackendSession() = runBlocking {
    val listener = saveListeners()
    val session = Session()
    // The session is registered before publishing so it can receive forwarded requests. The
    // finally block unregisters it so no later test sees it.
    ClientSessionsManager.registerAppSession(session)
    try {
      // The test expects this call to queue an RdSaveSettingsRequest that keeps
      // forceSavingAllSettings true and has forceExecuteImmediately false.
      listener.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
      listener.beforeRefresh()
      // drainQueued returns the queued (id, request) pairs and empties the queue. Because of that,
      // the drain after disposal sees only what was queued since this one.
      val sent = FrontendAsyncRequestExecutor.getInstance(session).drainQueued()
      // Ids 1 and 2 follow publish order: the settings save first, then the refresh.
      assertEquals(listOf(1L, 2L), sent.map { it.first })
      val save = sent[0].second as RdSaveSettingsRequest
      assertTrue(save.forceSavingAllSettings)
      assertFalse(save.forceExecuteImmediately)
      assertTrue(sent[1].second is RdRefreshRequest)

      // a closed session receives nothing
      session.disposed = true
      // Now that isDisposed returns true, this refresh must not be queued for the session.
      listener.beforeRefresh()
      assertTrue(FrontendAsyncRequestExecutor.getInstance(session).drainQueued().isEmpty())
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }

  @Test
  fun saveAllRequestMakesItsModel() {
    // createModel of a save-all request must yield the RdSaveAllRequest protocol model.
    assertTrue(FrontendSaveAllRequest().createModel() is RdSaveAllRequest)
  }

  @Test
  fun packageLoggersAreNamedAfterTheirServices() {
    // System.err is swapped for a print stream into a buffer and restored in finally, so logger
    // output can be read back. Autoflush true pushes each written line into the buffer.
    val err = System.err
    val out = ByteArrayOutputStream()
    System.setErr(PrintStream(out, true))
    try {
      // Each package has its own logger property. Its line must carry the owning service's full
      // class name in brackets, followed by the message.
      com.jetbrains.thinclient.diagnostics2.logger.info("d")
      com.jetbrains.thinclient.logging.logger.info("l")
    }
    finally {
      System.setErr(err)
    }
    // The captured text doubles as the assertion message, so a failure shows what was actually
    // logged.
    val text = out.toString()
    assertTrue(text.contains("[com.jetbrains.thinclient.diagnostics2.DiagnosticsService] d"), text)
    assertTrue(text.contains("[com.jetbrains.thinclient.logging.LoggingService] l"), text)
  }

  @Test
  fun inMemoryCacheHoldsEntriesUntilMemoryRunsLow() = runBlocking {
    // The cache gets a scope on Dispatchers.Default, which is cancelled in finally so coroutines
    // started in it end with the test.
    val scope = CoroutineScope(Dispatchers.Default)
    try {
      val cache = InMemoryPersistentManagedCache<String, Int>(scope)
      cache.put("a", 1)
      cache.put("b", 2)
      // Removing "b" leaves only "a", so entries must yield exactly one pair.
      cache.remove("b")
      assertEquals(1, cache.get("a"))
      assertEquals(listOf("a" to 1), cache.entries().toList())

      // The low-memory signal is raised by hand. Clearing may happen on another coroutine, so get
      // is polled every 20 ms for at most 5000 ms rather than checked once.
      LowMemoryWatcher.onLowMemorySignalReceived(true)
      withTimeout(5000) { while (cache.get("a") != null) delay(20) }
      assertTrue(cache.entries().toList().isEmpty())
    }
    finally {
      scope.cancel()
    }
  }

  @Test
  fun inMemoryCacheDropsTheLeastRecentlyUsedEntry() = runBlocking {
    val scope = CoroutineScope(Dispatchers.Default)
    try {
      val cache = InMemoryPersistentManagedCache<Int, Int>(scope)
      // Keys 0 to 1023 make 1024 entries, which the test treats as a full cache.
      for (i in 0 until 1024) cache.put(i, i)
      // Reading key 0 makes it the most recently used. Adding key 1024 must then evict key 1, the
      // oldest untouched entry.
      cache.get(0)
      cache.put(1024, 1024)
      assertEquals(0, cache.get(0))
      assertNull(cache.get(1))
    }
    finally {
      scope.cancel()
    }
  }

  /**
   * Strings are written with writeUTF and read with readUTF, so each encoded value is a two-byte
   * length followed by the modified UTF-8 bytes.
   */
  private object StringExternalizer : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  /**
   * A local level over a ConcurrentHashMap exposed as map, so tests can inspect it directly.
   * entries copies the current pairs into a flow when called.
   */
  private class MapCache<K : Any, V : Any>(val map: MutableMap<K, V> = java.util.concurrent.ConcurrentHashMap()) : ManagedCache<K, V> {
    override suspend fun put(key: K, value: V) { map[key] = value }
    override suspend fun get(key: K): V? = map[key]
    override suspend fun remove(key: K) { map.remove(key) }
    override suspend fun entries() = map.entries.map { it.key to it.value }.let { kotlinx.coroutines.flow.flowOf(*it.toTypedArray()) }
  }

  /**
   * Encodes s exactly as StringExternalizer does, giving the byte form the remote level stores.
   * For example, "k1" becomes a length of 2 followed by its two bytes.
   */
  private fun bytes(s: String) = ByteArrayOutputStream().also { StringExternalizer.save(java.io.DataOutputStream(it), s) }.toByteArray()

  @Test
  fun twoLevelCacheFillsLocallyOnStartAndReadsLocalFirst() = runBlocking {
    // Entries are keyed by String(key) because ByteArray equality is by identity, so equal byte
    // contents must share one entry. entries yields the stored (key, value) byte pairs in
    // insertion order.
    val remote = object : ManagedCache<ByteArray, ByteArray> {
      val map = LinkedHashMap<String, Pair<ByteArray, ByteArray>>()
      override suspend fun put(key: ByteArray, value: ByteArray) { map[String(key)] = key to value }
      override suspend fun get(key: ByteArray) = map[String(key)]?.second
      override suspend fun remove(key: ByteArray) { map.remove(String(key)) }
      override suspend fun entries() = kotlinx.coroutines.flow.flowOf(*map.values.toTypedArray())
    }
    remote.put(bytes("k1"), bytes("remote1"))
    remote.put(bytes("k2"), bytes("remote2"))
    val local = MapCache<String, String>()
    local.put("k2", "local2")

    // The runBlocking scope is passed to the cache, and yield gives the cache's start-up work a
    // turn before the assertions. By the expected map, k1 is copied from the remote and k2 keeps
    // its local value.
    val cache = LocalRemoteCache(local, remote, StringExternalizer, StringExternalizer, this)
    yield()
    // start: missing local entries come from the remote; present ones stay
    assertEquals(mapOf("k1" to "remote1", "k2" to "local2"), local.map)
    // k2 exists in both levels, and the local value "local2" is the one returned.
    assertEquals("local2", cache.get("k2"))

    // a remote-only value is read through the remote level
    remote.put(bytes("k3"), bytes("remote3"))
    // k3 reached the remote only after start, so get must fall through to the remote and decode
    // its bytes.
    assertEquals("remote3", cache.get("k3"))

    // writes and removals reach both levels
    cache.put("k4", "v4")
    assertEquals("v4", local.map["k4"])
    // The remote holds v4 in its externalized byte form under the externalized key.
    assertArrayEquals(bytes("v4"), remote.get(bytes("k4")))
    cache.remove("k4")
    assertNull(local.map["k4"])
    assertNull(remote.get(bytes("k4")))
  }

  private fun docProject(name: String): Project {
    // Each test opens its own project by name, so the handler set below belongs to that project
    // only.
    val project = (ApplicationManager.getApplication() as HostApplication).openProject(java.nio.file.Path.of(name))
    // the backend's side of the quick-doc model: one session per request, links answered by the session
    project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.set { _, (editorId, offset) ->
      val session = if (offset < 0) null else QuickDocSession(QuickDocElementInfo("<b>${editorId.id}@$offset</b>", "Main.java"))
      session?.fetchInfoByLink?.set { _, url -> RdTask.fromResult(QuickDocElementInfo("<i>$url</i>")) }
      RdTask.fromResult(session)
    }
    return project
  }

  /**
   * Asks the provider for targets at the offset in editor1. single() fails the test unless exactly
   * one target comes back.
   */
  private fun targetAt(project: Project, offset: Int) =
    project.getService(ThinClientEditorDocumentationTargetProvider::class.java)
      .documentationTargets(TextControlId("editor1"), offset).single() as ThinClientDocumentationTarget

  /**
   * Documentation must be asynchronous. The safe call gives null html when the supplier returns
   * null.
   */
  private suspend fun DocumentationTarget.html() =
    (computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html

  @Test
  fun quickDocumentationComesFromTheBackend() = runBlocking {
    val target = targetAt(docProject("qd1"), 7)
    assertEquals("<b>editor1@7</b>", target.html())
    assertEquals("Main.java", target.computePresentation().locationText)

    // Resolving a link must give a new target whose documentation is the session's answer for that
    // link.
    val linked = target.resolveLink("psi_element://Foo") as LinkResolveResult.ResolvedTarget
    assertEquals("<i>psi_element://Foo</i>", linked.target.html())
  }

  @Test
  fun quickDocumentationEndsWithTheNextSessionOrWhenTheBackendHasNone() = runBlocking {
    val project = docProject("qd2")
    val first = targetAt(project, 1)
    assertEquals("<b>editor1@1</b>", first.html())
    // Asking for a second target starts a newer backend session, after which the first target's
    // links no longer resolve.
    assertEquals("<b>editor1@2</b>", targetAt(project, 2).html())
    // a newer session ended the first one's lifetime: its links resolve no more
    assertNull(first.resolveLink("psi_element://Foo"))

    // no session from the backend: no documentation and no link target
    val none = targetAt(project, -1)
    // With no backend session, the supplier must produce no HTML.
    assertNull(none.html())
    assertNull(none.resolveLink("psi_element://Foo"))
  }
}
