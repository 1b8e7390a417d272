/*
 * Provides a project-view pane whose tree is fed by a binding-backed model wrapped in an
 * asynchronous tree model, and turns user gestures into requests on that binding. createComponent
 * builds the tree once, wires double-click, Escape and Enter shortcuts, speed search, the popup
 * menu and optional drag and drop, then publishes the tree through treeProperty, which dispose
 * clears. Selection goes from a node id to a visitor, then to a path that is made visible and
 * selected; selectCB falls back to the select-in target with a file when that fails. The refresh
 * methods run through the model's runOrInvokeLater and collect paths from the async model before
 * asking the model to refresh them. uiDataSnapshot exposes the current selection and the clipboard
 * providers to actions.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.OpenSourceUtil
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.Component
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Implements the async-select variant of the pane: selectCB returns a callback that completes only
 * after the path is made visible and selected, or after the file fallback finishes.
 */
internal class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project),
    AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
    /**
     * myTreeModel is what invalidate and refresh act on, while myAsyncTreeModel wraps it for the
     * JTree and for visitor traversal; the wrapper gets this pane as its parent Disposable, so it
     * is disposed with the pane.
     */
    private val myTreeModel = ThinClientTreeModel(binding)
    private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this as Disposable)
    private var myPanel: JComponent? = null
    val model = myTreeModel
    val selectInTarget = ThinClientProjectViewSelectInTarget(this)
    /**
     * Holds the tree once createComponent has built it and goes back to null in dispose, so
     * subscribers can follow the tree's lifetime.
     */
    val treeProperty = Property<JTree?>(null)

    /**
     * Id, weight, title and icon are read from the binding model on every call; the icon falls
     * back to the generic project tool-window icon when the model has none.
     */
    override fun getId() = binding.model.id

    override fun getWeight() = binding.model.weight

    override fun getTitle() = binding.model.name

    override fun getIcon() =
        binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * Every standard view option below reports false, so this pane declares none of them
     * supported.
     */
    override fun supportsManualOrder() = false

    override fun supportsAbbreviatePackageNames() = false

    override fun supportsCompactDirectories() = false

    override fun supportsFlattenModules() = false

    override fun supportsHideEmptyMiddlePackages() = false

    override fun supportsShowExcludedFiles() = false

    override fun supportsShowLibraryContents() = false

    override fun supportsShowModules() = false

    override fun supportsFoldersAlwaysOnTop() = false

    override fun supportsSortByType() = false

    override fun supportsSortByTime() = false

    /**
     * The tree is built only on the first call; later calls reuse it and, since the panel then
     * exists, only reapply the look and feel with updateComponentTreeUI.
     */
    override fun createComponent(): JComponent {
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)

            myTree!!.name = id + decryptString(-416965352, -416954315, 416966078)
            // With the root hidden and root handles shown, the root's children form the first
            // visible level and can still be expanded.
            myTree!!.isRootVisible = false
            myTree!!.setShowsRootHandles(true)
            TreeUtil.installActions(myTree)
            ToolTipManager.sharedInstance().registerComponent(myTree)

            val tree = myTree
            // A double-click opens sources only when it lands on a row; clicks on empty space
            // return false so the event is not consumed.
            object : DoubleClickListener() {
                override fun onDoubleClick(event: MouseEvent): Boolean {
                    tree.getPathForLocation(event.x, event.y) ?: return false
                    OpenSourceUtil.openSourcesFrom(DataManager.getInstance().getDataContext(tree), true)
                    return true
                }
            }.installOn(myTree)

            // initTreeHandlers and enableDnD both dereference the tree, so they must run after
            // myTree is assigned.
            initTreeHandlers()
            enableDnD()

            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

            // The tree is published only after its handlers are installed, so subscribers receive
            // a fully wired tree.
            treeProperty.set(myTree)

            myTree!!.addMouseListener(object : PopupHandler() {
                override fun invokePopup(comp: Component?, x: Int, y: Int) {
                }
            })
            myTree!!.addTreeSelectionListener(RestoreSelectionListener())

            // The context menu comes from the binding model's action group and is installed once,
            // together with the tree.
            PopupHandler.installPopupMenu(getTree()!!, binding.model.popupActionGroup, decryptString(-416965345, -416953404, 416966078))

        }

        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        } else {
            SwingUtilities.updateComponentTreeUI(myPanel)
        }
        return myPanel!!
    }

    /**
     * treeProperty is cleared before the base pane is disposed, so subscribers drop the tree
     * first.
     */
    override fun dispose() {
        treeProperty.set(null)
        super.dispose()
    }

    /**
     * Both actions are registered on the tree component, so their shortcuts act while the tree has
     * focus.
     */
    private fun initTreeHandlers() {
        // ESC clears the cut marker and refreshes the tree
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                // Escape is enabled only while something is marked as cut; clearing the marker is
                // followed by invalidating the model so the nodes are redrawn without the mark.
                ThinClientCopyPasteProvider.cutMarker.clear()
                this@ThinClientProjectViewPane.updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

        // Enter opens the selected items
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                // Enter passes the event's navigatable ids to the binding and is disabled when
                // that list is empty.
                binding.navigate(getNavigatableIDs(e), true)
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = getNavigatableIDs(e).any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
    }

    /**
     * A single object serves as the delete, copy, cut and paste provider. The single-item keys get
     * null unless exactly one element qualifies: with one file node and one other node selected,
     * SELECTED_ITEM is null but VIRTUAL_FILE holds that file. The file array becomes null rather
     * than empty when no selected node has a file.
     */
    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)

        sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, ThinClientCopyPasteProvider)
        sink.set(PlatformDataKeys.COPY_PROVIDER, ThinClientCopyPasteProvider)
        sink.set(PlatformDataKeys.CUT_PROVIDER, ThinClientCopyPasteProvider)
        sink.set(PlatformDataKeys.PASTE_PROVIDER, ThinClientCopyPasteProvider)

        val selectedNodes = selectedNodes
        val selectedVirtualFiles = selectedVirtualFiles

        sink.set(PlatformCoreDataKeys.SELECTED_ITEM, selectedNodes.singleOrNull())
        sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, selectedNodes)

        sink.set(CommonDataKeys.VIRTUAL_FILE, selectedVirtualFiles.singleOrNull())
        sink.set(CommonDataKeys.VIRTUAL_FILE_ARRAY, selectedVirtualFiles.takeIf { it.isNotEmpty() })

        // Right split is always reported as available; opening passes a third true to
        // binding.navigate and returns true whatever navigate does.
        sink.set(OpenInRightSplitActionProvider.DATA_KEY, object : OpenInRightSplitActionProvider {
            override fun canOpenInRightSplit(e: AnActionEvent) = true

            override fun openInRightSplit(e: AnActionEvent): Boolean {
                binding.navigate(getNavigatableIDs(e), true, true)
                return true
            }

        })
    }

    /**
     * Drag and drop is installed only when the application is not headless, the binding model
     * enables it and a registry flag is set; source and target are registered against the same
     * tree.
     */
    override fun enableDnD() {
        if (!application.isHeadlessEnvironment
            && binding.model.dndEnabled
            && Registry.`is`(decryptString(1319336475, 1319320122, -1319337296))) {
            myTree!!.dragEnabled = true
            val target: DnDTarget = ThinClientDnDTarget(this)
            val source: DnDSource = ThinClientDnDSource(this)
            DnDManager.getInstance().registerSource(source, myTree!!)
            DnDManager.getInstance().registerTarget(target, myTree!!)
        }
    }

    override fun createSelectInTarget() = selectInTarget

    /**
     * The restoreExpandedPaths flag is ignored; both overloads invalidate the whole model.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean) = updateFromRoot()

    /**
     * Returns REJECTED before createComponent has built the tree and DONE otherwise, immediately,
     * without waiting for the invalidation to be reloaded.
     */
    fun updateFromRoot(): ActionCallback {
        if (myTree == null) {
            return ActionCallback.REJECTED
        }
        myTreeModel.invalidate()
        return ActionCallback.DONE
    }

    /**
     * The visitor collects every path and always continues, with loading disabled, so only nodes
     * already loaded are gathered; they are then refreshed as presentation only (structure false).
     */
    fun updatePresentationsFromRoot() {
        if (myTree == null) return
        myTreeModel.runOrInvokeLater {
            val list = mutableListOf<TreePath>()
            myAsyncTreeModel.accept(TreeVisitor { path ->
                list.add(path)
                TreeVisitor.Action.CONTINUE
            }, false).onSuccess {
                myTreeModel.refresh(list, false)
            }
        }
    }

    /**
     * Refreshes only the path the visitor resolves to; a null result means nothing is refreshed,
     * and structure passes through unchanged.
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { path: TreePath? ->
                if (path != null) myTreeModel.refresh(listOf(path), structure)
            }
        }
    }

    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    /**
     * Only a ThinClientProjectViewNode with a non-null id is looked up by id; anything else gets a
     * cancelled promise and goes to the error branch. For example, a plain element with a file
     * goes straight to selectInTarget.selectIn, while one without a file rejects the callback.
     */
    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val callback = ActionCallback()
        val node = element as? ThinClientProjectViewNode
        val promise: Promise<TreePath> =
            if (node?.id != null) select(node.id!!, requestFocus) else Promises.cancelledPromise()
        promise.onSuccess {
            callback.setDone()
        }.onError {
            if (file == null) {
                callback.setRejected()
            } else {
                selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
                    callback.setDone()
                }.onError {
                    callback.setRejected()
                }
            }
        }
        return callback
    }

    /**
     * The visitor searches the binding model for the node with this id; the debug message is built
     * in a lambda, so it is composed only when debug logging is on.
     */
    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        val visitor = ThinClientTreeVisitor(binding.model, id)
        LOG.debug {
            decryptString(-510585454, 510578045, 510586149) + id + decryptString(-510585453, 510583427, 510586149) + requestFocus
        }
        return select(visitor, requestFocus)
    }

    /**
     * promiseMakeVisible expands ancestors as needed; selecting and focusing happen only for a
     * non-null path, and the returned promise resolves with that same path.
     */
    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        return TreeUtil.promiseMakeVisible(getTree()!!, visitor).onSuccess { path: TreePath? ->
            if (path != null) {
                TreeUtil.selectPath(getTree()!!, path)
                if (requestFocus) getTree()!!.requestFocus()
            }
        }
    }

    /**
     * Recomputed on every access from the base pane's selection, keeping only AbstractTreeNode
     * instances.
     */
    private val selectedNodes: Array<AbstractTreeNode<*>>
        get() {
            val list = super.getSelectedNodes(AbstractTreeNode::class.java)
            return list.toTypedArray()
        }

    private val selectedVirtualFiles: Array<VirtualFile>
        get() = selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()

    companion object {
        private val LOG = logger<ThinClientProjectViewPane>()

        // Indexed with j % 7 while building the table, so the chunk mask repeats every seven
        // characters.
        private val CHUNK_MASKS = intArrayOf(49, 35, 48, 59, 35, 27, 71)

        // Indexed by the low byte of an entry's first character, so lookups stay within 0..255.
        private val KEY_SHIFTS = intArrayOf(
            108, 168, 18, 114, 7, 155, 31, 36, 241, 90,
            172, 175, 206, 117, 109, 134, 74, 34, 196, 138,
            112, 187, 48, 52, 219, 85, 208, 65, 161, 73,
            149, 70, 119, 113, 13, 56, 87, 214, 215, 250,
            60, 147, 213, 145, 1, 243, 10, 32, 15, 82,
            103, 140, 129, 4, 236, 228, 132, 63, 37, 158,
            137, 217, 35, 185, 104, 62, 246, 210, 79, 220,
            94, 229, 115, 180, 24, 57, 86, 46, 141, 164,
            165, 33, 44, 181, 143, 97, 126, 255, 163, 58,
            41, 159, 5, 0, 105, 11, 174, 100, 64, 55,
            118, 189, 179, 221, 133, 139, 247, 240, 150, 226,
            71, 110, 237, 238, 51, 26, 30, 96, 39, 128,
            120, 194, 93, 188, 76, 191, 28, 252, 154, 78,
            61, 14, 162, 131, 167, 148, 2, 107, 123, 160,
            92, 146, 200, 27, 88, 72, 207, 66, 111, 244,
            195, 178, 183, 47, 211, 121, 193, 157, 233, 242,
            135, 40, 98, 235, 153, 67, 20, 59, 81, 232,
            209, 106, 176, 130, 95, 80, 239, 218, 8, 202,
            69, 253, 43, 151, 12, 216, 222, 49, 25, 227,
            68, 19, 54, 184, 125, 152, 223, 169, 254, 84,
            170, 190, 173, 102, 224, 197, 171, 186, 38, 122,
            53, 225, 234, 9, 166, 17, 101, 156, 231, 177,
            201, 77, 50, 182, 116, 248, 199, 99, 136, 42,
            75, 127, 249, 230, 198, 124, 45, 203, 245, 21,
            6, 91, 3, 29, 144, 16, 204, 212, 89, 23,
            251, 83, 142, 205, 192, 22
        )

        // encryptedStrings holds the 25 encoded entries; decryptedStrings caches each decoded
        // result in the same slot and fills it on first use.
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Builds the encoded string table from the two packed blobs
        init {
            val table = arrayOfNulls<String>(25)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var chunkLength = 7
            var pos = -1
            var key = 9
            var secondBlob = false
            while (true) {
                pos++
                val chars = blob.substring(pos, pos + chunkLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                table[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < blobLength) {
                    chunkLength = blob[pos].code
                    continue
                }
                if (secondBlob) break
                blob = ""
                blobLength = blob.length
                chunkLength = 4
                pos = -1
                key = 115
                secondBlob = true
            }
            encryptedStrings = table
            decryptedStrings = arrayOfNulls(25)
        }

        // Decodes one entry of the string table and caches the result
        private fun decryptString(index: Int, seed: Int, salt: Int): String {
            // The slot comes from index xor salt xor a fixed mask, cut to 16 bits; it must fall
            // within the 25 table slots.
            val slot = (index xor salt xor 0xfffff8a5.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = KEY_SHIFTS[chars[0].code and 0xff]
                val mixed = seed xor salt
                // Each key starts from one byte of seed xor salt minus the looked-up shift,
                // wrapped into 0..255: a byte of 10 with a shift of 30 gives -20, which becomes
                // 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys; after each use the key is
                // rotated right by three bits within a byte and xored with the character just
                // decoded, so each character depends on earlier ones of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The decoded text is interned and cached, so later calls for the same slot skip
                // decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
