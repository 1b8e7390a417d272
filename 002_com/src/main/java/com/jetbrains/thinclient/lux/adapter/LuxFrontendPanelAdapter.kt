/*
 * Keeps a Swing LuxFrontendPanel and its reactive LxPanel model in step in both directions, for as
 * long as the given lifetime lasts. Values coming from the model (minimum, maximum and preferred
 * size, cursor, local components, graphics configuration) are applied to the panel. Values
 * produced on the panel side (visibility, screen position, size, graphics configuration, repaint
 * requests) are written back into the model. Size writes can be merged through a
 * MergingUpdateQueue whose span comes from a registry value. A LuxRenderer draws the model's
 * graphics into the panel and is refreshed whenever the panel starts showing, is made visible, or
 * the graphics configuration changes. Every received or sent value is also reported to the signal
 * listeners.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.u.u.y.I
import com.intellij.platform.split.connection.u.y.w
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import javax.swing.SwingUtilities

/**
 * Almost every subscription made here (advise, view, the registry listener's disposable, the
 * renderer and the launched coroutines) is scoped to the constructor's lifetime, so terminating it
 * stops the model-to-panel updates.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val model: LxPanel) {

  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger whose category is a table string followed by the class name; when its trace
   * level is on, setVisible, updatePositionForModel, doUpdateSizeForModel and forceHostToRepaint
   * log a fresh Throwable so the calling stack is recorded.
   */
  private val paranoidLogger = Logger.getInstance(decryptString(1039385100 + 18388, -1039385100 - 48140, 10749263736322L.toInt()) + LuxFrontendPanelAdapter::class.java.name)
  /**
   * A getter rather than a stored value, so the service is looked up again on each access.
   */
  private val clientService get() = LuxClientService.getInstance()

  /**
   * Registry value giving the merging span for size writes; when it is 0, updateSizeForModel
   * writes every size at once instead of queueing it.
   */
  private val resizingTimespan = Registry.get(decryptString(1039385100 + 18390, -1039385100 - 44199, 10749263736322L.toInt()))
  /**
   * The span is read once here; the registry listener added in init keeps the queue's
   * mergingTimeSpan in step with later changes.
   */
  private val resizingQueue = MergingUpdateQueue(decryptString(1039385100 + 18391, 1039385100 + 18758, 10749263736322L.toInt()), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)

  /**
   * Shares the adapter's lifetime; paintComponent, updateRenderer and getBitmapSizeInBytes all
   * delegate to it.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Declared without a value because init assigns it; exposed as a read-only List, and the two
   * notify methods call its entries in list order.
   */
  @Suppress("JoinDeclarationAndAssignment")
  val signalListeners: List<LuxFrontendPanel.LuxComponentSignalListener>
  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: I? = null
    private set

  /**
   * Used for values that arrive from the model and are applied to the panel.
   */
  private fun notifyListenersReceived(name: String, value: Any?) {
    signalListeners.forEach { it.signalReceived(name, value) }
  }

  /**
   * Used for values the panel pushes into the model or for requests it sends.
   */
  private fun notifyListenersSent(name: String, value: Any?) {
    signalListeners.forEach { it.signalSent(name, value) }
  }

  /**
   * The registration lasts only as long as the lifetime passed in, which may end before the
   * adapter's own.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()
    model.minimumSize.advise(lifetime) { size ->
      val key = 34676479292351L.toInt()
      // The trace lambda is only evaluated when trace logging is enabled, so the message strings
      // are built only then.
      logger.trace { decryptString(1086701370 - 43764, -1086701370 + 27821, key) + size + decryptString(1086701370 - 43761, -1086701370 + 47915, key) + model.location }
      notifyListenersReceived(decryptString(1086701370 - 43713, 1086701370 - 25673, key), size)
      // Converts the model size to an AWT size; revalidate makes the layout query the new
      // constraint again.
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) { size ->
      val key = 70512299937845L.toInt()
      logger.trace { decryptString(-1821873000 + 35673, -1821873000 + 17727, key) + size + decryptString(-1821873000 + 35627, 1821873000 - 31469, key) + model.location }
      notifyListenersReceived(decryptString(-1821873000 + 35672, -1821873000 + 13974, key), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }
    // Unlike the minimum and maximum handlers, this one also repaints, and for window models it
    // resizes the enclosing window.
    model.preferredSize.advise(lifetime) { size ->
      val key = 8598538695161L.toInt()
      logger.trace { decryptString(-14155560 - 10909, 14155560 + 31112, key) + size + decryptString(-14155560 - 10953, 14155560 + 14991, key) + model.location }
      notifyListenersReceived(decryptString(-14155560 - 10910, 14155560 + 3917, key), size)
      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()
      if (model is LxWindow) {
        // windowForComponent returns null while the panel is not inside a window; in that case
        // nothing is packed.
        val window = SwingUtilities.windowForComponent(panel)
        if (window != null) {
          // pack resizes the window to its new preferred size; fitToScreen then adjusts the bounds
          // rectangle in place so the window stays on screen, and the adjusted rectangle is
          // assigned back.
          window.pack()
          val bounds = window.bounds
          ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }

    }
    model.cursor.advise(lifetime) { cursor ->
      val key = 41163671873074L.toInt()
      notifyListenersReceived(decryptString(-705287670 - 26648, -705287670 - 37055, key), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))
    // Keeps the queue's merge span equal to the registry value; the nested disposable removes this
    // listener when the lifetime terminates.
    resizingTimespan.addListener(
        object : RegistryValueListener {
          override fun afterValueChanged(value: RegistryValue) {
            resizingQueue.mergingTimeSpan = value.asInteger()
          }
        },
        lifetime.createNestedDisposable()
    )

    // Each local component entry gets its own nested lifetime lf, which ends when the entry leaves
    // the map, so the bindings made for it are undone; the map key is not used.
    model.localComponents.view(lifetime) { lf, key, lcModel -> bindLocalComponent(lf, lcModel) }

    panel.addHierarchyListener { e ->
      if (e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L) {
        if (panel.isShowing) {
          updateRenderer()
        }
      }
    }
    panel.addPropertyChangeListener(decryptString(1039385100 + 18400, -1039385100 - 34117, 10749263736322L.toInt()), PropertyChangeListener { e1: PropertyChangeEvent ->
      val key = 22813631631009L.toInt()
      // Events whose new value is null or not a GraphicsConfiguration are ignored.
      val newValue = e1.newValue as? GraphicsConfiguration ?: return@PropertyChangeListener
      val graphicsConfiguration = newValue.toModel()
      logger.trace { decryptString(1234679400 - 36091, 1234679400 - 27982, key) + model + decryptString(1234679400 - 36092, 1234679400 - 23431, key) + graphicsConfiguration }
      model.graphicsConfiguration.set(graphicsConfiguration)
    })

    // The display-change callback may arrive off the EDT, so the work is moved onto it with
    // invokeLaterIfNeeded before Swing state is read.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded  {
        val key = 16542920894089L.toInt()
        // A panel with no graphics configuration yet (for example not placed in a displayable
        // hierarchy) gives nothing to report, so the update is skipped.
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val displayInfo = graphicsConfiguration.toModel()
        logger.trace { decryptString(1293136620 - 12713, -1293136620 - 4903, key) + model + decryptString(1293136620 - 12714, -1293136620 - 4064, key) + displayInfo }
        model.graphicsConfiguration.set(displayInfo)
      }
    }

    // Runs for every change of the model's graphics configuration, whether it came from the two
    // panel-side writers above or from the model's other side, so both writers also refresh the
    // renderer indirectly.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Binds a local component of the model to the Swing component created by the first accepting binder.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 26862567588359L.toInt()
    logger.trace { decryptString(-1842188850 + 63516, 1842188850 - 45816, key) + lcModel::class.simpleName + decryptString(-1842188850 + 63519, -1842188850 + 56953, key) + model.location }
    notifyListenersReceived(decryptString(-1842188850 + 63518, -1842188850 + 43608, key), lcModel)

    // The first extension, in extension-list order, whose accept returns true does the binding; if
    // none accepts, the method returns and the component stays unbound, although the received
    // signal above has already been reported.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return
    // The binder creates the Swing component within the entry's lifetime; the advisers below keep
    // its bounds and visibility in step with the model.
    val component = binder.bind(lifetime, lcModel, panel)

    lcModel.bounds.advise(lifetime) { bounds ->
      val boundsKey = 56367984651176L.toInt()
      logger.trace { decryptString(-833867340 + 6829, -833867340 - 690, boundsKey) + bounds + decryptString(-833867340 + 6826, 833867340 - 10854, boundsKey) + lcModel.location }
      notifyListenersReceived(decryptString(-833867340 + 6858, 833867340 + 12250, boundsKey) + lcModel.location + decryptString(-833867340 + 6859, -833867340 + 13539, boundsKey), bounds)
      // Bounds are applied in panel coordinates, followed by revalidate so the layout picks them
      // up.
      component.bounds = bounds.fromLx()
      component.revalidate()
    }

    lcModel.visible.advise(lifetime) { v ->
      val visibleKey = 57607342151994L.toInt()
      logger.trace { decryptString(1054196010 - 572, 1054196010 - 15744, visibleKey) + v + decryptString(1054196010 - 606, -1054196010 + 4766, visibleKey) + lcModel.location }
      notifyListenersReceived(decryptString(1054196010 - 571, -1054196010 - 5998, visibleKey) + lcModel.location + decryptString(1054196010 - 578, -1054196010 + 9518, visibleKey), v)
      component.isVisible = v
    }

    // Added while the lifetime is alive, removed when it terminates.
    lifetime.bracketIfAlive({ panel.add(component) }, { panel.remove(component) })
  }

  /**
   * Becoming visible refreshes the renderer before the model's visible flag is set; hiding only
   * updates the model.
   */
  fun setVisible(v: Boolean) {
    val key = 125672585021988L.toInt()
    logger.trace { decryptString(-1841926710 - 16382, -1841926710 - 21641, key) + model.visible.valueOrNull + decryptString(-1841926710 - 16381, 1841926710 + 21807, key) + v + decryptString(-1841926710 - 16376, 1841926710 + 12340, key) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decryptString(-1841926710 - 16375, -1841926710 - 26739, key), v)
    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Each instance has its own identity object, but canEat lets any ResizeUpdate absorb another, so
   * a burst of resizes within one merge span collapses into a single write; for example, five
   * resizes inside a 300 ms span send one size, read when the update runs.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      // The queue does not run the update on the EDT itself, so the write is launched there;
      // doUpdateSizeForModel reads panel.size at that moment, which makes the latest size the one
      // sent.
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean = update is ResizeUpdate
  }

  /**
   * Reports false while the model's visible value has not been set.
   */
  fun isVisible(): Boolean = model.visible.valueOrDefault(false)

  fun enableStatisticsGathering() {
    // Only the PerEntity result is accepted; any other result, including the one given when
    // wireStats is null, throws IllegalArgumentException.
    when (clientService.wireStats?.u()) {
      w.PerEntity -> statisticsData = clientService.wireStats!!.u(model.rdid)
      else -> throw IllegalArgumentException(decryptString(-2061337890 + 52092, -2061337890 + 44738, 131007153742254L.toInt()))
    }
  }

  fun updatePositionForModel() {
    val key = 40848762971296L.toInt()
    // locationOnScreen throws IllegalComponentStateException when the panel is not showing, so
    // callers must only invoke this on a showing panel.
    val panelLocation = panel.locationOnScreen
    notifyListenersSent(decryptString(670947330 + 27475, -670947330 - 38486, key), panelLocation.toLx())

    logger.trace { decryptString(670947330 + 27472, -670947330 - 13742, key) + model.position.valueOrNull + decryptString(670947330 + 27473, -670947330 - 15345, key) + panelLocation.toLx() + decryptString(670947330 + 27476, -670947330 - 31504, key) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(panelLocation.toLx())
  }

  fun updateSizeForModel() {
    val currentSize = panel.size.toLx()
    // Nothing happens when the model already holds the panel's current size.
    if (currentSize == model.size.valueOrNull) {
      return
    }

    val isFirstSize = model.size.valueOrNull == null
    // For a frontend-driven layout the panel is made visible first, even if doUpdateSizeForModel
    // later drops the size as too small.
    if (model.layoutSource == LuxLayoutSource.Frontend) {
      if (!isVisible()) {
        setVisible(true)
      }
    }

    // The first size (model size still null) is written at once, and so is every size when the
    // span is 0; otherwise the write is queued. For example, with a 300 ms span, 800x600 followed
    // by 810x600 writes 800x600 directly and queues 810x600.
    if (isFirstSize || resizingTimespan.asInteger() == 0)
      doUpdateSizeForModel()
    else
      resizingQueue.queue(ResizeUpdate())
  }

  private fun doUpdateSizeForModel() {
    val key = 128555291957003L.toInt()
    val size = panel.size
    // A width or height of 1 or less is never sent, so 1x600 leaves the model's previous size in
    // place.
    if (size.width <= 1 || size.height <= 1) {
      // Basically invisible
      return
    }
    notifyListenersSent(decryptString(1669176450 - 27528, -1669176450 + 39682, key), size.toLx())
    logger.trace { decryptString(1669176450 - 27533, 1669176450 - 36177, key) + model.size.valueOrNull + decryptString(1669176450 - 27530, -1669176450 + 15400, key) + size.toLx() + decryptString(1669176450 - 27525, -1669176450 + 31687, key) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(size.toLx())
  }

  fun updateRenderer() {
    // Becomes a no-op once the adapter's lifetime has terminated.
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  fun paintComponent(g: Graphics) {
    // Expects the Graphics2D that Swing painting normally passes; any other Graphics would fail
    // the cast with a ClassCastException.
    renderer.draw(g as Graphics2D)
  }

  protected fun launchOnEDT(runnable: () -> Unit): Job {
    // The coroutine belongs to the lifetime's scope and is cancelled with it; ModalityState.any()
    // lets it run even while a modal dialog is open.
    return lifetime.coroutineScope
      .launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        runnable()
      }
  }

  internal fun getBitmapSizeInBytes() = renderer.getBitmapSizeInBytes()

  /**
   * The simple class name, then a table string, then the panel's luxId.
   */
  override fun toString() = "${this::class.simpleName}${decryptString(-2108129880 + 53218, 2108129880 - 64303, 43011910576753L.toInt())}${panel.luxId}"

  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 47972049772009L.toInt()
    // The listeners see a sent signal with a null value before the request goes out.
    notifyListenersSent(decryptString(-1559995140 - 41704, 1559995140 + 47836, key), null)
    logger.trace { decryptString(-1559995140 - 41705, -1559995140 - 49441, key) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    // The callback is passed to the success handler of the requestRepaint call, so it runs after
    // the host has answered that call.
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val adviceKey = 94414463033243L.toInt()
      logger.trace { decryptString(1802998920 + 41920, -1802998920 - 51895, adviceKey) + model.location }
      if (repaintFinishCb != null) {
        // When this registry flag is set, the callback is deferred to a later EDT turn with
        // invokeLater; otherwise it runs directly inside the success handler.
        val workAroundRenderingRace = Registry.`is`(decryptString(1802998920 + 41923, 1802998920 + 58133, adviceKey))
        if (workAroundRenderingRace) {
          SwingUtilities.invokeLater {
            repaintFinishCb()
          }
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  companion object {
    /**
     * Raw table entries filled by init; decryptedStrings caches their decoded forms by the same
     * index.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Reads each segment as a series of chunks: the first chunk has a fixed starting length, and
     * the character after each chunk gives the length of the next one.
     */
    init {
      // The string table is stored as two segments of length-prefixed, xor-masked chunks.
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var segmentKey = 88
      var lastSegment = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with the segment key combined with a mask that repeats every
          // seven positions within the chunk.
          val mask = when (index % 7) {
            0 -> 104
            1 -> 61
            2 -> 108
            3 -> 29
            4 -> 92
            5 -> 45
            else -> 80
          }
          chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
        }
        // Entries are stored in reading order, so at most 55 chunks fit in the array.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // When the first segment runs out, the second is read with its own start length and
        // segment key; reading stops after the second segment.
        if (lastSegment) break
        data = ""
        dataLength = data.length
        chunkLength = 29
        position = -1
        segmentKey = 10
        lastSegment = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(55)
    }

    /**
     * Decrypts the table entry selected by [id] and [key] and caches the result.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // id, key and a fixed constant are XORed and only the low 16 bits are kept, which must land
      // inside the 55-entry table.
      val index = (id xor key xor 0xffffe7e6.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character chooses the offset from this fixed lookup
        // table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 205; 1 -> 39; 2 -> 231; 3 -> 153; 4 -> 239; 5 -> 235; 6 -> 44; 7 -> 167
          8 -> 31; 9 -> 161; 10 -> 80; 11 -> 250; 12 -> 178; 13 -> 223; 14 -> 228; 15 -> 13
          16 -> 128; 17 -> 71; 18 -> 134; 19 -> 237; 20 -> 115; 21 -> 229; 22 -> 150; 23 -> 188
          24 -> 130; 25 -> 208; 26 -> 33; 27 -> 116; 28 -> 26; 29 -> 211; 30 -> 15; 31 -> 113
          32 -> 12; 33 -> 111; 34 -> 176; 35 -> 63; 36 -> 182; 37 -> 106; 38 -> 159; 39 -> 200
          40 -> 1; 41 -> 132; 42 -> 225; 43 -> 203; 44 -> 10; 45 -> 185; 46 -> 9; 47 -> 59
          48 -> 158; 49 -> 58; 50 -> 189; 51 -> 109; 52 -> 221; 53 -> 43; 54 -> 42; 55 -> 76
          56 -> 165; 57 -> 127; 58 -> 103; 59 -> 52; 60 -> 172; 61 -> 152; 62 -> 186; 63 -> 35
          64 -> 121; 65 -> 179; 66 -> 90; 67 -> 45; 68 -> 184; 69 -> 100; 70 -> 210; 71 -> 47
          72 -> 162; 73 -> 40; 74 -> 163; 75 -> 104; 76 -> 166; 77 -> 30; 78 -> 23; 79 -> 154
          80 -> 247; 81 -> 8; 82 -> 79; 83 -> 85; 84 -> 110; 85 -> 197; 86 -> 232; 87 -> 19
          88 -> 207; 89 -> 217; 90 -> 140; 91 -> 61; 92 -> 25; 93 -> 41; 94 -> 131; 95 -> 177
          96 -> 37; 97 -> 69; 98 -> 66; 99 -> 67; 100 -> 240; 101 -> 249; 102 -> 70; 103 -> 32
          104 -> 16; 105 -> 88; 106 -> 137; 107 -> 248; 108 -> 230; 109 -> 233; 110 -> 11; 111 -> 147
          112 -> 141; 113 -> 143; 114 -> 227; 115 -> 28; 116 -> 84; 117 -> 135; 118 -> 34; 119 -> 155
          120 -> 220; 121 -> 36; 122 -> 55; 123 -> 236; 124 -> 5; 125 -> 199; 126 -> 144; 127 -> 17
          128 -> 112; 129 -> 56; 130 -> 156; 131 -> 246; 132 -> 74; 133 -> 120; 134 -> 219; 135 -> 107
          136 -> 95; 137 -> 193; 138 -> 91; 139 -> 245; 140 -> 129; 141 -> 196; 142 -> 139; 143 -> 2
          144 -> 99; 145 -> 114; 146 -> 243; 147 -> 174; 148 -> 87; 149 -> 72; 150 -> 251; 151 -> 105
          152 -> 38; 153 -> 21; 154 -> 133; 155 -> 125; 156 -> 224; 157 -> 195; 158 -> 83; 159 -> 20
          160 -> 253; 161 -> 216; 162 -> 73; 163 -> 213; 164 -> 148; 165 -> 82; 166 -> 53; 167 -> 142
          168 -> 81; 169 -> 78; 170 -> 191; 171 -> 194; 172 -> 94; 173 -> 215; 174 -> 60; 175 -> 118
          176 -> 164; 177 -> 187; 178 -> 122; 179 -> 138; 180 -> 6; 181 -> 168; 182 -> 54; 183 -> 146
          184 -> 62; 185 -> 241; 186 -> 7; 187 -> 57; 188 -> 123; 189 -> 173; 190 -> 201; 191 -> 126
          192 -> 212; 193 -> 160; 194 -> 22; 195 -> 183; 196 -> 198; 197 -> 46; 198 -> 206; 199 -> 101
          200 -> 14; 201 -> 254; 202 -> 64; 203 -> 49; 204 -> 204; 205 -> 255; 206 -> 190; 207 -> 180
          208 -> 170; 209 -> 218; 210 -> 117; 211 -> 93; 212 -> 234; 213 -> 98; 214 -> 202; 215 -> 181
          216 -> 75; 217 -> 252; 218 -> 96; 219 -> 222; 220 -> 242; 221 -> 27; 222 -> 244; 223 -> 192
          224 -> 149; 225 -> 151; 226 -> 157; 227 -> 108; 228 -> 171; 229 -> 65; 230 -> 175; 231 -> 18
          232 -> 145; 233 -> 50; 234 -> 124; 235 -> 86; 236 -> 136; 237 -> 209; 238 -> 92; 239 -> 169
          240 -> 68; 241 -> 3; 242 -> 24; 243 -> 51; 244 -> 97; 245 -> 119; 246 -> 29; 247 -> 77
          248 -> 102; 249 -> 0; 250 -> 4; 251 -> 226; 252 -> 48; 253 -> 238; 254 -> 214
          else -> 89
        }
        // The low byte of seed XOR key gives the even-position key and the next byte gives the
        // odd-position key, each reduced by the offset and wrapped into 0..255; for instance, a
        // low byte of 10 with offset 39 gives -29, which becomes 227.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own running key. After a character is XORed, its
        // key is rotated right by 3 within 8 bits and XORed with the decoded character, so every
        // output depends on the earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded string is cached, so later calls that reach the same index return it without
        // decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
