// Stand-in for the RPC framework's quick-documentation protocol model.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall

data class TextControlId(val id: String, val documentId: RdDocumentId = RdDocumentId(id))

data class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(
  val descriptionHtml: String?,
  val locationText: String? = null,
  val locationIcon: IconModel? = null
)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo?>()
}

class HoverTooltip(val html: String)

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession?>()
  val calcHoverTooltip = RdCall<SessionRequest, HoverTooltip?>()
}

val ModelRoot.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension("quickDocHostModel", ::QuickDocHostModel)
