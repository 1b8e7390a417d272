/*
 * Mirrors one AWT window onto a client-side LxPanel model in both directions. Values the client
 * writes to the model (position, size, input events, visibility, graphics configuration, repaint
 * requests) are applied to the window, and window changes are written back through the send
 * methods and setVisible. A single reenterLock flag, shared by all of these paths, stops a change
 * being applied from echoing back the other way. bindTo attaches a LuxGraphicsAdapter for as long
 * as both this adapter and the connection live, and all painting, fonts and colours go through it;
 * unbind or either lifetime ending detaches it. Log text comes from decryptString, which decodes
 * entries from the companion tables on first use and caches them by slot.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import sun.awt.AWTAccessor
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities

/**
 * [LuxComponentAdapter] wraps one [window]. It is bi-directional puppeteer which:
 * - receives commands and events from client to change [window]
 * - notifies client about that changes
 *
 * During it may track window's state changes:
 * - size
 * - position
 * - graphics data
 *
 * Binding to client
 * - There could be only one [session]
 * - Windows may exist before binding
 */
abstract class LuxComponentAdapter protected constructor(
  lifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {

  protected val logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * When this logger's trace level is on, the code logs a new Throwable at key points so that the
   * call stack reaching them is recorded.
   */
  protected val paranoidLogger = Logger.getInstance(
    decryptString(-1698669441, -1698674811, 133704030603637L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish; while it is set, repaint returns at
   * once and runOrQueueAfterLayout defers its action.
   */
  private var isInLayout = false
  private val afterLayoutActions = mutableListOf<() -> Unit>()
  /**
   * Held by every receive and send method and by setVisible while a change is applied, so any
   * nested call into one of them made during that change returns early instead of bouncing the
   * value back.
   */
  internal var reenterLock = false

  /**
   * Nested in the constructor's lifetime; init registers dispose on its termination, and bindTo
   * intersects it with the connection's lifetime, so ending it also ends any binding.
   */
  val lifetime = lifetime.createNested()
  /**
   * Set by bindTo and cleared by the closing action of the binding bracket.
   */
  private var bindingLifetime: LifetimeDefinition? = null
  val disposable = this.lifetime.createNestedDisposable()

  /**
   * Obtained by registering under this adapter's own lifetime; toString reports it.
   */
  val luxId: Int = LuxHostService
    .getInstance()
    .register(this.lifetime, this)

  /**
   * Falls back to the window itself when it is not a RootPaneContainer; size checks and preferred
   * sizes are applied to this container.
   */
  protected val contentPane: Container get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Null while unbound, because it is read through the graphics adapter that only bindTo sets.
   */
  val session
    get()  = graphicsAdapter?.connection?.session

  val isBound get() = graphicsAdapter != null

  init {
    val key = 133704030603637L.toInt()
    if(logger.isTraceEnabled) logger.trace(decryptString(-1698669443, 1698680817, key) + this)
    if(paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // Ending the lifetime from outside still runs dispose, so focus is restored whichever way the
    // adapter ends.
    this.lifetime.onTermination {
      dispose()
    }

    // Every subscription below is tied to this.lifetime and stops when the adapter ends.
    model.position.advise(this.lifetime) {
      val positionKey = 94737837943587L.toInt()
      if(logger.isTraceEnabled) logger.trace(decryptString(550698497, -550667384, positionKey) + it +
                                             decryptString(550698557, 550669563, positionKey) + model.location)
      receivePosition(fromLxInt(it))
    }
    model.size.advise(this.lifetime) {
      val sizeKey = 137355028342210L.toInt()
      if(logger.isTraceEnabled) logger.trace(decryptString(-1974226718, 1974226322, sizeKey) + it +
                                             decryptString(-1974226724, -1974222310, sizeKey) + model.location)
      receiveSize(it.width, it.height)
    }
    model.events.advise(this.lifetime) {
      val eventsKey = 130164505658540L.toInt()
      if(logger.isTraceEnabled) logger.trace(decryptString(-1226780275, -1226778674, eventsKey) + it +
                                             decryptString(-1226780238, -1226792076, eventsKey) + model.location)
      receiveEvent(it)
    }
    model.visible.advise(this.lifetime) {
      val visibleKey = 31387765846966L.toInt()
      if(logger.isTraceEnabled) logger.trace(decryptString(-144857464, 144845447, visibleKey) + it +
                                             decryptString(-144857432, -144845714, visibleKey) + model.location)
      receiveVisibilityChange(it)
    }

    model.graphicsConfiguration.advise(this.lifetime) {
      // A value that is not a LuxGraphicsConfiguration, or one that arrives while unbound, is
      // ignored by setGraphicsConfiguration.
      setGraphicsConfiguration(fromModel(it) as GraphicsConfiguration)
    }

    // A client repaint request repaints the whole window, which does nothing while unbound or in
    // layout.
    model.requestRepaint.set { _ ->
      if(logger.isTraceEnabled) logger.trace(decryptString(875106754, 875116462, 101437662463229L.toInt()))
      repaint()
    }

    // Started last, once the model subscriptions are in place.
    trackInputLocation()
  }

  // Client -> Component
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      // Painting needs the graphics adapter, so an unbound window is only made visible.
      if (v && isBound) {
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * The default runs the action and returns false, so receiveEvent never forwards anything; an
   * override that returns true makes key events go out on unprocessedKeyEvents.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  private fun receiveEvent(event: LxEvent) {
    val session = session
    // With no session the adapter is unbound; the event is logged as an error and dropped.
    if (session == null) {
      val key = 88824295250874L.toInt()
      logger.error(decryptString(-76591428, 76582618, key) + event + decryptString(-76591427, -76595771, key) + this)
      return
    }

    val resendEventFurther = runWithKeyEventCatching {
      // A drag is dispatched together with the last press seen, so the helper can relate the drag
      // to where the button went down.
      val isMouseDragge = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
      // Runs under the session's client id, so code reached during dispatch sees the client that
      // sent the event.
      val dispatchedEvent = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(
          session,
          event,
          window,
          if (isMouseDragge) lastMousePressedEvent else null
        )
      }
      // Only a dispatched press replaces the stored event; releases, moves and drags leave it as
      // it is.
      if (dispatchedEvent?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = dispatchedEvent as MouseEvent
      }
    }

    if (!resendEventFurther) return

    // Only key events are passed on; mouse events are dropped even when forwarding is requested.
    if (event is LxKeyEvent) model.unprocessedKeyEvents.fire(event)
  }

  private fun receivePosition(p: Point) {
    // The equality shortcut applies only to a showing window; a hidden one is always given the
    // location.
    if (window.isShowing) {
      if (window.location == p) return
    }

    if (reenterLock) return
    reenterLock = true
    try {
      window.location = p
      if (window.isShowing) {
        // For a showing window a COMPONENT_MOVED event is dispatched explicitly, followed by a
        // repaint at the new place.
        IdeEventQueue.getInstance().dispatchEvent(
          ComponentEvent(window, ComponentEvent.COMPONENT_MOVED))
        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  protected open fun receiveSize(width: Int, height: Int) {
    // Non-positive sizes are ignored, e.g. 0x600 leaves the window unchanged.
    if (width <= 0 || height <= 0) return
    val dimension = Dimension(width, height)
    // Compared against the content pane, so a client size equal to the current content size causes
    // no relayout.
    if (contentPane.size == dimension) return
    if (reenterLock) return
    reenterLock = true
    try {
      // Preferred sizes of both the content pane and the window are set before the size, then
      // validate lays the window out at the new size.
      contentPane.preferredSize = dimension
      window.preferredSize = dimension
      window.size = dimension
      window.validate()
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  //SD->CLNT
  fun sendPositionToClientIfNeeded() {
    // The lock is taken before the isShowing check; an early return inside try still releases it
    // through finally.
    if (reenterLock) return
    reenterLock = true
    try {
      if (!window.isShowing) return
      val location = window.location
      val point = location.toLx()
      if (logger.isTraceEnabled) {
        val key = 13029703045689L.toInt()
        logger.trace(decryptString(1227736892, 1227745320, key) + model.position.valueOrNull +
                     decryptString(1227736891, 1227751310, key) + point +
                     decryptString(1227736890, -1227723896, key) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      // Sends window.location, the same value locationOnScreen reports.
      model.position.set(point)
    }
    finally {
      reenterLock = false
    }
  }

  //SD->CLNT
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) {
      return
    }
    reenterLock = true
    try {
      // Compares the client's current size with initialSize, or the content pane size when none is
      // given, but writes preferredSize; e.g. model size 800x600 and content 800x620 send 800x620,
      // and an unset model size always sends.
      val size =
        model.size.valueOrNull
      val newSize = initialSize ?: contentPane.size
      if (size == null
          || size.width != newSize.width
          || size.height != newSize.height
      ) {
        // A showing window is revalidated before its size is reported.
        if (window.isShowing) {
          window.revalidate()
        }
        if (logger.isTraceEnabled) {
          val key = 49142884025531L.toInt()
          logger.trace(decryptString(131781051, 131772193, key) + model.preferredSize.valueOrNull +
                       decryptString(131781050, 131775568, key) + newSize.toLx() +
                       decryptString(131781029, 131769187, key) + model.location)
        }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
        model.preferredSize.set(newSize.toLx())
      }
    }
    finally {
      reenterLock = false
    }
  }

  //Binding logic
  fun bindTo(connection: LuxHostConnection) {
    val key = 96652736358425L.toInt()
    if (logger.isTraceEnabled) logger.trace(decryptString(1207696645, 1207690196, key) + this +
                                            decryptString(1207696644, -1207694624, key) + connection)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // A second bindTo while bound only logs a warning; unbind must come first.
    if (isBound) {
      logger.warn(decryptString(1207696643, -1207687629, key))
      return
    }
    // A window that is already showing reports its position and full window size before binding,
    // so the client has its geometry first.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }
    // Ends when the adapter ends, when the connection ends, or when unbind terminates it.
    val def = LifetimeDefinition(intersect(lifetime, connection.lifetime))
    // The opening action runs only if def is still alive. It sets graphicsAdapter before binding
    // local components, so that call sees the adapter as bound. The closing action disposes the
    // adapter and clears both fields, which makes isBound false again.
    def.bracketIfAlive(
      {
        graphicsAdapter = connection.bindAdapter(def, this, model)
        LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(
          def,
          this
        )
      },
      { graphicsAdapter?.dispose()
        graphicsAdapter = null
        bindingLifetime = null })
    bindingLifetime = def
    // Must follow the bracket: setGraphicsConfiguration returns false without effect while
    // graphicsAdapter is null.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  fun unbind() {
    val key = 6980410489493L.toInt()
    if (logger.isTraceEnabled) logger.trace(decryptString(-1088639090, -1088649634, key) + this)
    // An unbound adapter only logs a warning; otherwise terminating the binding lifetime runs the
    // closing action set up in bindTo.
    if (!isBound) {
      logger.warn(decryptString(-1088639091, 1088633926, key))
      return
    }
    bindingLifetime?.terminate()
  }

  //Graphics
  private var graphicsAdapter: LuxGraphicsAdapter? = null
  /**
   * Last MOUSE_PRESSED dispatched by receiveEvent, passed along with later drag events.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  /**
   * While unbound each access builds a fresh 1x1 image instead of returning the back buffer.
   */
  val imageProxy: Image get() = graphicsAdapter?.backBuffer ?: createMockBuffer()
  val graphicsConfiguration get() = window.graphicsConfiguration
  val colorModel: ColorModel get() = window.graphicsConfiguration.colorModel

  /**
   * Each access creates a new Graphics2D, from the adapter or from a throwaway 1x1 image.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Returns null while unbound; the three setters below are no-ops then.
   */
  fun getFontMetrics(f: Font): FontMetrics? {
    return graphicsAdapter?.getFontMetrics(f)
  }

  fun setForeground(c: Color) {
    graphicsAdapter?.color = c
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.background = c
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  fun dispose() {
    if (logger.isTraceEnabled) logger.trace(decryptString(2128751761, 2128772022, 102432841251205L.toInt()) + this)
    // Terminating the lifetime ends the model subscriptions and any binding before focus is moved.
    lifetime.terminate()
    restoreFocus()
  }

  // Moves focus to the default component if it was inside this window
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()
    // Default focus is requested when the window owns focus or the current focus owner has the
    // window on its path to the root; otherwise nothing happens.
    if (!window.isFocusOwner) {
      val focusOwner = focusManager.focusOwner
      if(focusOwner == null
         || focusOwner.pathToRoot().none { it === window })
        return
    }
    focusManager.requestDefaultFocus(false)
  }

  private fun guessInitialGraphicsConfiguration() {
    // Uses a copy of the bounds whose location is replaced by locationOnScreen, which equals
    // window.location.
    val bounds = window.bounds.also { it.location = locationOnScreen }
    val g = IdeGraphicsEnvironment.getInstance()
    setGraphicsConfiguration(g.findGraphicsConfigurationFor(bounds))
  }

  /**
   * Applies gc only when bound, non-null, a LuxGraphicsConfiguration and different from the
   * window's current one; it returns false on every path, including after applying.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    if (graphicsAdapter == null) return false
    if (gc == null) return false
    if (gc !is LuxGraphicsConfiguration) return false
    if (gc == window.graphicsConfiguration) return false
    if (logger.isTraceEnabled) {
      val key = 114621079925832L.toInt()
      logger.trace(decryptString(-1287708326, -1287693086, key) + this + decryptString(-1287708325, 1287688615, key) + gc)
    }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // The window's configuration is set directly through AWTAccessor, then passed to the graphics
    // adapter, before both repaints.
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    graphicsAdapter?.setGraphicsConfiguration(gc)
    if (window.isVisible) {
      window.repaint()
    }
    repaint()
    return false
  }

  fun setVisible(v: Boolean) {
    var b = v
    // Showing an unbound adapter first asks the host service to bind it.
    if (b && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }
    // An unset model value counts as hidden, so showing it always writes the model.
    if (b == window.isVisible && b == model.visible.valueOrDefault(false)) return
    if (logger.isTraceEnabled) {
      val key = 17596931580850L.toInt()
      logger.trace(decryptString(-450578782, 450588421, key) + model.visible.valueOrNull +
                   decryptString(-450578765, -450569383, key) + v +
                   decryptString(-450578772, -450575254, key) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // The window changes even when the lock is held; only the model write is skipped then, so a
    // nested receiveVisibilityChange returns early.
    window.isVisible = b
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(b)
      }
      finally {
        reenterLock = false
      }
    }
    if (b) {
      repaint()
    }
  }

  fun requestFocus(
    lightweightChild: Component,
    temporary: Boolean,
    focusedWindowChangeAllowed: Boolean,
    time: Long,
    cause: FocusEvent.Cause
  ): Boolean {
    val focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val component = focusManager.focusOwner
    // Already the focus owner: reports success without delivering a focus change.
    if (component === lightweightChild) return true
    // The current owner is passed as the component losing focus.
    return IdeKeyboardFocusManagerPeer.deliverFocus(component, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  fun repaint() {
    if (isInLayout) return
    if (!isBound) return
    // Paints the whole window into a fresh graphics from the adapter, then flushes it to the
    // client.
    val d = graphicsAdapter?.createGraphics()
    paint(d)
    graphicsAdapter?.flush()
  }

  fun updateCursor(){
    // Takes the cursor of the component under the mouse, or the default cursor when there is none,
    // and writes it to the model.
    val c = IdeMouseInfoPeer.getComponentUnderCursor()?.cursor ?: Cursor.getDefaultCursor()
    val cursor = model.cursor
    cursor.set(c.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  val locationOnScreen
    get() = window.location

  /**
   * Reports the window's current size as its minimum.
   */
  val minimumSize
    get()= window.size

  fun notifyLayoutStarts() {
    isInLayout = true;
  }

  fun notifyLayoutFinish() {
    // The flag is cleared before running the queue, so an action that calls runOrQueueAfterLayout
    // runs at once instead of adding to the list being iterated; queued actions run in insertion
    // order.
    isInLayout = false;
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()
    if (window.isVisible) {
      window.repaint()
    }
  }

  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (!isInLayout) {
      runnable()
    }
    else {
      afterLayoutActions.add(runnable)
    }
  }

  companion object {
    /**
     * Shared by every adapter, so local component ids keep increasing across all instances.
     */
    private var localComponentCounter = 0

    /**
     * Cycled by character index in unpackStrings, combined with each blob's mask.
     */
    private val chunkMask = intArrayOf(6, 96, 97, 112, 73, 3, 24)

    /**
     * A 256-entry table indexed by the low byte of an entry's first stored character to get the
     * mask offset in decryptString.
     */
    private val keyTable = intArrayOf(
      98, 167, 101, 208, 53, 157, 234, 139, 203, 143, 11, 202, 169, 120, 90, 158,
      14, 166, 212, 36, 251, 244, 200, 147, 115, 135, 149, 122, 240, 131, 224, 252,
      124, 43, 9, 78, 64, 249, 233, 187, 229, 68, 93, 73, 20, 184, 150, 113,
      243, 127, 79, 136, 195, 61, 193, 148, 70, 156, 235, 13, 151, 41, 49, 245,
      206, 239, 104, 45, 241, 72, 103, 44, 33, 67, 71, 83, 119, 42, 107, 110,
      25, 51, 29, 177, 46, 38, 129, 217, 255, 231, 182, 56, 102, 3, 228, 0,
      163, 100, 205, 123, 178, 37, 201, 225, 144, 12, 116, 58, 27, 132, 82, 60,
      31, 85, 213, 63, 152, 198, 57, 24, 237, 230, 66, 16, 211, 77, 222, 160,
      215, 89, 76, 171, 32, 6, 50, 54, 126, 250, 121, 94, 153, 188, 165, 142,
      204, 105, 146, 62, 189, 141, 34, 226, 18, 196, 21, 23, 214, 7, 185, 218,
      253, 199, 4, 1, 17, 227, 174, 154, 181, 112, 59, 162, 180, 254, 140, 15,
      186, 22, 175, 164, 179, 191, 130, 247, 125, 173, 133, 221, 39, 88, 108, 74,
      248, 97, 161, 47, 95, 10, 96, 2, 75, 138, 109, 210, 168, 209, 40, 219,
      159, 86, 65, 80, 99, 190, 137, 172, 87, 30, 19, 28, 128, 118, 92, 155,
      134, 170, 5, 26, 183, 106, 69, 35, 111, 194, 236, 216, 238, 220, 197, 207,
      114, 8, 192, 176, 91, 242, 246, 55, 223, 145, 232, 48, 117, 52, 84, 81
    )

    // Strings are kept encoded and decoded lazily on first use
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * One cache slot per unpacked entry, matching the size of the unpackStrings result.
     */
    private val decryptedStrings = arrayOfNulls<String>(51)

    // Splits the packed blobs into length-prefixed chunks and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(51)
      var count = 0
      // The first chunk of each blob has a given length; the length of each later chunk is the
      // character just after the previous chunk. Chunks from both blobs fill the result in order.
      for ((blob, mask, firstLength) in listOf(Triple("", 31, 13), Triple("", 85, 15))) {
        var position = 0
        var length = firstLength
        while (true) {
          val chars = blob.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // Each character is xored with the blob's mask xored with chunkMask[j % 7].
            chars[j] = (chars[j].code xor (mask xor chunkMask[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          position += length
          if (position >= blob.length) break
          length = blob[position].code
          position++
        }
      }
      return result
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index, key and a fixed constant xored together, and must
      // fall within the 51 entries.
      val slot = (index xor key xor 0xffff950e.toInt()) and 0xffff
      // Once a slot is decoded it is returned from cache, whatever seed later callers pass.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = keyTable[chars[0].code and 0xff]
      // Even and odd positions start from the low and second bytes of seed xor key, each reduced
      // by the table offset and wrapped into 0..255.
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - offset
      if (evenMask < 0) evenMask += 256
      var oddMask = ((mixed and 0xffff) ushr 8) - offset
      if (oddMask < 0) oddMask += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          // Each mask is rotated right by 3 within 8 bits and xored with the decoded character, so
          // each position depends on earlier output of the same parity; e.g. mask 0x10 and char
          // 0x41 give (0x02 or 0x200) xor 0x41, masked to 0x43.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }

  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    // Ids come from the shared counter and are added to the model under the caller's lifetime.
    val id = LxLocalComponentId(localComponentCounter++)
    model.localComponents.addUnique(lifetime, id, localComponentModel)
    if(logger.isTraceEnabled) {
      val key = 90902474997100L.toInt()
      logger.trace(decryptString(507816006, -507826383, key) + localComponentModel.javaClass.name +
                   decryptString(507816007, -507810998, key) + id +
                   decryptString(507816063, -507832189, key) + this)
    }
    return id
  }

  private fun trackInputLocation() {
    // The consumer does nothing, so only adding and removing the focus listener has any effect.
    trackFocusedComponentInWindow(window, lifetime, Consumer<Component?> { })
  }

  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()

    // reports the focus owner while it is inside the window, null otherwise
    val kfmListener = object : PropertyChangeListener {
      // Runs for any property change on the focus manager, not only focus-owner changes.
      override fun propertyChange(evt: PropertyChangeEvent) {
        val focusOwner = kfm.focusOwner
        listener.accept(if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, window)) focusOwner else null)
      }
    }

    // Added only while the lifetime is alive; on termination the listener is removed and null is
    // reported.
    lifetime.bracketIfAlive({
                              kfm.addPropertyChangeListener(kfmListener)
                            },
                            {
                              kfm.removePropertyChangeListener(kfmListener)
                              listener.accept(null)
                            }
    )
  }

  /**
   * Reports 0 while unbound; clearDrawOperations returns null then.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0
  fun clearDrawOperations() = graphicsAdapter?.clear()

  private fun createMockBuffer(): BufferedImage {
    // A 1x1 RGB image built from the window's graphics configuration, used when no back buffer
    // exists.
    return ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)
  }

  override fun toString(): String {
    val key = 16851944053711L.toInt()
    // The middle part of the text depends on whether the adapter is bound.
    val state = if (isBound) decryptString(1507593958, -1507602471, key) else decryptString(1507593961, 1507618308, key)
    return this::class.java.simpleName + state + decryptString(1507593960, -1507621815, key) + luxId +
           decryptString(1507593963, -1507611629, key) + window::class.java.simpleName
  }
}
