/*
 * Implements a tool window on the backend for one client project session. Anchor, visibility,
 * split mode, stripe title and whether contents can be closed are read from a BeToolWindow model.
 * Show, hide, activate and remove are passed to BackendServerToolWindowManager under the session's
 * client id. An optional ToolWindowFactory fills the window lazily: init runs its availability
 * check and manage step once, and content is created once, on the first getContentManager call.
 * While BackendToolWindowHost.guardToken() is non-null, methods skip factory and manager calls and
 * return fixed or cached values.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * A null toolWindowFactory means init and content creation only set their flags and do nothing
 * else; lifetime supplies the coroutine scope used for the factory's manage step.
 */
class BackendToolWindow(private val _id:String, @get:JvmName("getSession") val session:ClientProjectSession, private val _model:BeToolWindow, private val toolWindowFactory:ToolWindowFactory?, private val lifetime:Lifetime):ToolWindowEx {
    /**
     * Backs getDisposable and isDisposed; the content manager is registered under it, so disposing
     * it disposes the content manager too.
     */
    private val _disposable = Disposer.newDisposable()
    private val _contentManager = BackendContentManager(this)
    private val _decorator = BackendToolwindowHeaderDecorator(this)
    private var _available = true
    private var _icon: Icon? = null
    /**
     * Cached conversion of _icon, cleared whenever the icon changes so getIconModel converts it
     * again.
     */
    private var _iconModel: IconModel? = null
    /**
     * Both flags are set before the factory is called, so a re-entrant call during init or content
     * creation returns at once instead of running the factory twice.
     */
    private var _initialized = false
    private var _contentCreated = false
    private var additionalGearActions:ActionGroup? = null
    internal var titleActions:List<AnAction>? = null
    private val westActionGroup = DefaultActionGroup()
    /**
     * Looked up on every access rather than stored; the cast throws ClassCastException if the
     * project's manager is of another type.
     */
    private val toolWindowManager: BackendServerToolWindowManager
        get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    init {
        // Ties the content manager's disposal to this window's disposable before the decorator
        // takes its component.
        Disposer.register(this._disposable, this._contentManager)
        this._decorator.add(getComponent())
    }

    /**
     * The flag is set before the null-factory return, so a window without a factory is still
     * marked initialized and never retried.
     */
    internal fun init() {
        // a non-null guard token skips the work below
        if(BackendToolWindowHost.guardToken() != null) return
        if(this._initialized) return
        this._initialized = true
        val toolWindowFactory = this.toolWindowFactory ?: return
        ClientId.withClientId(this.session.clientId) {
            this.setAvailable(toolWindowFactory.shouldBeAvailable(project))
            toolWindowFactory.init(this)
            // The guard is checked again inside the coroutine because it runs later, when the
            // guard may be set; the job is cancelled when this window's disposable is disposed.
            lifetime.coroutineScope.launch(this.session.clientId.asContextElement()) {
                if(BackendToolWindowHost.guardToken() == null) {
                    toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
                }
            }.cancelOnDispose(getDisposable())
        }
    }

    internal fun createContentIfNeeded() {
        if(BackendToolWindowHost.guardToken() != null) return
        if(this._contentCreated) return
        this._contentCreated = true
        val toolWindowFactory = this.toolWindowFactory ?: return
        // Runs the factory under the session's client id so that code which reads the current
        // client id sees this session.
        ClientId.withClientId(this.session.clientId) { toolWindowFactory.createToolWindowContent(project, this) }
    }

    override fun getId():String = this._id

    override fun getDisposable():Disposable = this._disposable

    override fun getProject():Project = this.session.project

    override fun isDisposed():Boolean = Disposer.isDisposed(this._disposable)

    override fun getComponent():JComponent = this._contentManager.getComponent()

    /**
     * Any caller of this method, including getEmptyText and getTitle, triggers content creation as
     * a side effect.
     */
    override fun getContentManager():ContentManager {
        createContentIfNeeded()
        return this._contentManager
    }

    /**
     * Returns null until content has been created, except under the guard, where the manager is
     * returned without creating content.
     */
    override fun getContentManagerIfCreated():ContentManager? {
        if(BackendToolWindowHost.guardToken() != null) return this._contentManager
        if(!this._contentCreated) return null
        return this._contentManager
    }

    override fun getDecorator():InternalDecorator {
        return this._decorator as InternalDecorator
    }

    /**
     * Built fresh on each call, so it reflects the latest icon and gear actions.
     */
    override fun getDecoration():ToolWindowEx.ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration(this._icon, this.additionalGearActions)

    /**
     * Creates content first, and the cast requires the content manager's component to implement
     * ComponentWithEmptyText.
     */
    override fun getEmptyText():StatusText? =
        (this.getContentManager().getComponent() as ComponentWithEmptyText).emptyText

    override fun getAnchor():ToolWindowAnchor = toIdeaAnchor(this._model.position)

    override fun setAnchor(anchor:ToolWindowAnchor, runnable:Runnable?) {
    }

    override fun canCloseContents():Boolean = this._model.canCloseContents

    override fun isSplitMode():Boolean = this._model.sideTool

    override fun setSplitMode(split:Boolean, runnable:Runnable?) {
    }

    override fun getReady(requestor:Any):ActionCallback = ActionCallback.DONE

    /**
     * A model with no state value yet counts as Hidden, so the window reports itself as not
     * visible.
     */
    override fun isVisible():Boolean = this._model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden

    /**
     * Under the guard, visibility alone answers; otherwise a hidden window is inactive without
     * asking the manager.
     */
    override fun isActive():Boolean {
        if(BackendToolWindowHost.guardToken() != null) return this.isVisible()
        if(!this.isVisible()) return false
        return ClientId.withClientId(this.session.clientId) { toolWindowManager.isActiveToolWindow(this.id) } as Boolean
    }

    /**
     * The forced flag is not passed on; only the runnable and autoFocusContents reach the manager.
     */
    override fun activate(runnable:Runnable?, autoFocusContents:Boolean, forced:Boolean) {
        ClientId.withClientId(this.session.clientId) {
            toolWindowManager.activateToolWindow(this.id, runnable, autoFocusContents)
        }
    }

    override fun show(runnable:Runnable?) {
        ClientId.withClientId(this.session.clientId) { toolWindowManager.showToolWindow(this.id) }
        // The runnable is posted with invokeLater after the manager call returns, not run inline.
        callLater(runnable)
    }

    override fun hide(runnable:Runnable?) {
        ClientId.withClientId(this.session.clientId) {
            toolWindowManager.hideToolWindow(this.id, false)
        }
        callLater(runnable)
    }

    override fun remove() {
        ClientId.withClientId(this.session.clientId) { toolWindowManager.unregisterToolWindow(this.id) }
    }

    override fun isAutoHide():Boolean = false

    override fun setAutoHide(value:Boolean) {
    }

    override fun getType():ToolWindowType = ToolWindowType.DOCKED

    override fun setType(type:ToolWindowType, runnable:Runnable?) {
    }

    override fun getInternalType():ToolWindowType = ToolWindowType.DOCKED

    override fun getIcon():Icon? = this._icon

    /**
     * Under the guard only the cached model is cleared and the new icon is dropped; an equal icon
     * keeps the existing cache.
     */
    override fun setIcon(icon:Icon) {
        if(BackendToolWindowHost.guardToken() != null) {
            this._iconModel = null
            return
        }
        if(icon == this._icon) return
        this._icon = icon
        this._iconModel = null
    }

    /**
     * Converts lazily: after setIcon(a), the first call converts a and stores it, and later calls
     * return the stored model until the icon changes. Under the guard it returns whatever is
     * cached, possibly null, without converting.
     */
    fun getIconModel():IconModel? {
        if(BackendToolWindowHost.guardToken() != null) return this._iconModel
        if(this._iconModel != null) return this._iconModel
        if(this._icon == null) return this._iconModel
        this._iconModel = this._icon?.toModel()
        return this._iconModel
    }

    override fun getTitle():String? {
        if(BackendToolWindowHost.guardToken() != null) return null
        // Null when no content is selected.
        return this.getContentManager().selectedContent?.displayName
    }

    override fun setTitle(title:String?) {
    }

    override fun getStripeTitle():String = this._model.title.text.value

    /**
     * The supplier reads the model on every call, so it follows later title changes.
     */
    override fun getStripeTitleProvider():Supplier<String> = Supplier { this.getStripeTitle() }

    override fun setStripeTitle(title:String) {
    }

    override fun setStripeTitleProvider(title:Supplier<String>) {
    }

    override fun isAvailable():Boolean = this._available

    override fun setAvailable(value:Boolean) {
        this.setAvailable(value, null)
    }

    /**
     * Under the guard the runnable is still posted, but availability is left unchanged.
     */
    override fun setAvailable(value:Boolean, runnable:Runnable?) {
        if(BackendToolWindowHost.guardToken() != null) {
            this.callLater(runnable)
            return
        }
        // Acts only on a real change: going unavailable also hides the window, while becoming
        // available does not show it.
        if(this._available != value) {
            this._available = value
            if(!value) ClientId.withClientId(this.session.clientId) { toolWindowManager.hideToolWindow(this.id, false) }
        }
        callLater(runnable)
    }

    override fun setContentUiType(type:ToolWindowContentUiType, runnable:Runnable?) {
    }

    override fun setDefaultContentUiType(type:ToolWindowContentUiType) {
    }

    override fun getContentUiType():ToolWindowContentUiType = ToolWindowContentUiType.TABBED

    override fun installWatcher(contentManager:ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener:ContentManagerListener) {
        this._contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(
        anchor:ToolWindowAnchor?,
        type:ToolWindowType?,
        floatingBounds:Rectangle?
    ) {
    }

    override fun setToHideOnEmptyContent(hideOnEmpty:Boolean) {
    }

    /**
     * Defaults to true when the manager has no host window for this id.
     */
    override fun isShowStripeButton():Boolean {
        if(BackendToolWindowHost.guardToken() != null) return true
        return this.toolWindowManager.getHostToolWindow(this.id)?.isShowStripeButton ?: true
    }

    override fun setShowStripeButton(value:Boolean) {
    }

    override fun showContentPopup(inputEvent:InputEvent) {
    }

    override fun setTitleActions(actions:List<AnAction>) {
        this.titleActions = actions
    }

    override fun stretchWidth(value:Int) {
    }

    override fun stretchHeight(value:Int) {
    }

    override fun setAdditionalGearActions(additionalGearActions:ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    internal fun getWestActionGroup():DefaultActionGroup {
        return this.westActionGroup
    }

    /**
     * Replaces the whole group each call, so passing no actions clears it.
     */
    override fun setTabActions(vararg actions:AnAction) {
        this.westActionGroup.removeAll()
        this.westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions:List<AnAction>) {
    }

    private fun callLater(runnable:Runnable?) {
        // A null runnable is skipped, so callers can pass through the optional callback unchanged.
        if(runnable == null) return
        ApplicationManager.getApplication().invokeLater(runnable)
    }
}
