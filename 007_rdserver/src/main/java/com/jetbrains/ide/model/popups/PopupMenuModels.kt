package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdAttributedText
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: where a client places a popup menu; the default is the client's own choice. */
class RdDefaultPopupWindowContext

/** Protocol model: the group a menu item belongs to. */
enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

/** Protocol model: where a menu item sorts within its group. */
enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

/** Protocol model: how an intention asks its menu item to look. */
class RdCustomizableIntentionActionProperties(
  val shouldShowIcon: Boolean,
  val isSelectable: Boolean,
  val shouldShowSubmenu: Boolean,
  val tooltipText: String?,
)

/** Protocol model: an intention's preview, as HTML. */
class RdIntentionPreviewInfo(val html: String)

/** Protocol model: one item of a popup menu; [itemId] names it in the menu's calls. */
class RdPopupMenuModelItem(
  val itemId: Int,
  val icon: IconModel?,
  val iconName: String?,
  val text: RdAttributedText,
  val shortcut: RdAttributedText?,
  val actionId: String?,
  val tooltipText: String?,
  val iconType: String?,
  val isEnabledByDefault: Boolean,
  val isSelectable: Boolean,
  val shouldShowSubmenu: Boolean,
  val executeAsPsiTransaction: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customProps: RdCustomizableIntentionActionProperties?,
)

/** Protocol model: the items a menu shows, with the selected and the first visible one. */
class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val firstVisibleIndex: Int)

/** Protocol model: a client asks for the submenu of [expandedItem]; the host answers through [submenu]. */
class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}

/** Protocol model: a submenu; the client runs an item through [executeItem] (true when done). */
class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}

/** Protocol model: a popup menu; the client runs, previews and expands items through its calls and signals. */
class RdPopupMenuModel(
  val headerItems: List<RdPopupMenuModelItem>,
  val context: RdDefaultPopupWindowContext,
  val title: String?,
  val isSpeedSearchEnabled: Boolean,
  val closeOnExecute: Boolean,
) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
