package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The backend settings pages of one client session: their lifetimes end with it, and it keeps their direct-transfer component caches. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  private val caches = ConcurrentHashMap<String, DirectTransferComponentsCache>()

  /** The cache of the given project's pages, or of the application's pages for null. */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project?.name ?: "") { DirectTransferComponentsCache(CACHE_SIZE) }

  override fun dispose() {
    managers.values.remove(this)
    caches.clear()
  }

  companion object {
    /** How many page components stay alive after their pages are hidden. */
    private const val CACHE_SIZE = 10
    private val managers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      managers.computeIfAbsent(session) { ThinClientRemoteSettingsManager().also { Disposer.register(session, it) } }
  }
}

/** The most recently shown page components, newest first; a component pushed out past [capacity] gets its eviction action run. */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  @Synchronized
  fun contains(component: JComponent): Boolean = component in entries

  @Synchronized
  fun remove(component: JComponent) {
    entries.remove(component)
  }

  /** Puts [component] first; [onEvicted] runs once it leaves the cache by eviction. */
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    val evicted = synchronized(this) {
      val rest = LinkedHashMap(entries)
      rest.remove(component)
      entries.clear()
      entries[component] = onEvicted
      entries.putAll(rest)
      val overflow = entries.keys.drop(capacity)
      overflow.map { entries.remove(it)!! }
    }
    evicted.forEach { it() }
  }
}
