/*
 * Gives the first registered BackendActionDataProvider a hand-built data snapshot and reads back
 * what it writes into a recording sink. The snapshot holds a project session and a project view
 * selection of one node. One test checks the view, element, paste target, virtual file and module
 * group values derived from the selection. The other checks that a controller session gets the
 * copy, cut, paste and delete providers, while a guest gets them only after file write access is
 * granted. The directory, file and session stubs answer just the calls these paths make.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.idea.HostApplication
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Path
import java.util.function.Supplier

class BackendProjectViewDataTest {
  /**
   * JUnit makes a new instance for each test by default, so each test opens its own project.
   */
  private val project: Project = HostApplication.create().openProject(Path.of("."))

  private fun session(controller: Boolean) = object : ClientProjectSession {
    override fun getClientId() = ClientId(if (controller) "host" else "guest")
    override fun getProject() = this@BackendProjectViewDataTest.project
    // Throws, so any provider path that needs the app session fails the test instead of carrying
    // on.
    override fun getAppSession(): ClientAppSession = throw UnsupportedOperationException()
    override fun isController() = controller
  }

  private val dir = object : PsiDirectory {
    // A directory has no containing file. The file below points back to this directory through
    // getContainingDirectory.
    override fun getContainingFile(): PsiFile? = null
    override fun getProject() = this@BackendProjectViewDataTest.project
    override fun getVirtualFile() = VirtualFile(Path.of("src"))
  }
  private val file = object : PsiFile {
    override fun getContainingFile() = this
    override fun getProject() = this@BackendProjectViewDataTest.project
    override fun getContainingDirectory() = dir
    override fun getVirtualFile() = VirtualFile(Path.of("src/Main.kt"))
  }

  private class Node(project: Project, value: Any) : ProjectViewNode<Any>(project, value)

  private class Sink : DataSink {
    val values = HashMap<String, Any?>()
    override fun <T> set(key: DataKey<T>, value: T) { values[key.name] = value }
    /**
     * Lazy values are resolved on the spot, so values holds plain results the asserts can compare.
     * lazyNull stores null under its key, which the assertNull checks cannot tell apart from a
     * missing key.
     */
    override fun <T> lazy(key: DataKey<T>, supplier: Supplier<out T>) { values[key.name] = supplier.get() }
    override fun <T> lazyNull(key: DataKey<T>) { values[key.name] = null }
  }

  private fun snapshot(session: ClientProjectSession, selected: Any = file): Sink {
    // Descriptors must be loaded before the extension point is read; first() throws
    // NoSuchElementException when no provider is registered.
    HostApplication.loadDescriptors()
    val provider = BackendActionDataProvider.EP_NAME.extensionList.first()
    val data = mapOf(BackendDataKeys.PROJECT_SESSION.name to session,
                     BackendDataKeys.PROJECT_VIEW_SELECTION.name to BackendProjectViewSelection(listOf(Node(project, selected))))
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T> get(key: DataKey<T>): T? = data[key.name] as T?
    }
    return Sink().also { provider.dataSnapshot(it, snapshot) }
  }

  @Test
  fun selectionGivesViewAndElements() {
    val values = snapshot(session(controller = true)).values
    assertArrayEquals(arrayOf(dir), (values[LangDataKeys.IDE_VIEW.name] as com.intellij.ide.IdeView).directories)
    assertEquals(file, values[LangDataKeys.PSI_ELEMENT.name])
    assertEquals(dir, values[LangDataKeys.PASTE_TARGET_PSI_ELEMENT.name])
    assertEquals("src/Main.kt", (values[PlatformDataKeys.VIRTUAL_FILE_ARRAY.name] as Array<*>).map { (it as VirtualFile).path }.single())
    // A file selection yields an empty module-group array rather than no value.
    assertArrayEquals(arrayOf<ModuleGroup>(), values[ModuleGroup.ARRAY_DATA_KEY.name] as Array<*>)
    val group = ModuleGroup(listOf("group"))
    // Selecting a ModuleGroup node puts that group into the array.
    assertArrayEquals(arrayOf(group), snapshot(session(controller = true), group).values[ModuleGroup.ARRAY_DATA_KEY.name] as Array<*>)
  }

  @Test
  fun editingNeedsFileWriteAccess() {
    val editKeys = listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER,
                          PlatformDataKeys.DELETE_ELEMENT_PROVIDER).map { it.name }
    editKeys.forEach { assertNotNull(snapshot(session(controller = true)).values[it]) }
    val guest = session(controller = false)
    // A guest without write access gets null for each edit key.
    editKeys.forEach { assertNull(snapshot(guest).values[it]) }
    // The permission is set on the same guest session object, so the snapshots that follow see it.
    ClientPermissionManager.getInstance(guest).setFileWriteAccess(true)
    editKeys.forEach { assertNotNull(snapshot(guest).values[it]) }
  }
}
