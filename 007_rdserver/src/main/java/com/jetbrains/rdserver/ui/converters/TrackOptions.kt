package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/** Where a converted control is shown; some conversions differ by place. */
enum class BeConversionContext { LUX, SCROLL_PANE, TREE_GRID, POPUP }

/**
 * How a converted control follows its component: [modelChangeTrack] passes the client's edits to the component,
 * [componentChangeTrack] passes the component's changes to the client; the callbacks run around each such change.
 */
class TrackOptions(
  val session: ClientAppSession,
  val modelChangeTrack: Boolean = true,
  val componentChangeTrack: Boolean = modelChangeTrack,
  val conversionContext: BeConversionContext? = null,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val beforeComponentChange: (() -> Unit)? = null,
  val afterComponentChange: (() -> Unit)? = null,
  /** The component that the client's edits go to, where it is not the converted one. */
  val modelChangeComponentProvider: (() -> Component?)? = null,
)
