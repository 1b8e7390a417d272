// Stand-in for the host's UI DSL: links and buttons.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

/** A link that runs [action] each time it is clicked while [lifetime] lasts. */
fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink =
  BeLink(text).also { link -> link.click.advise(lifetime) { action() } }

/** A button; the stand-in shows nothing, so it is never pressed. */
fun button(@Suppress("UNUSED_PARAMETER") text: String, @Suppress("UNUSED_PARAMETER") lifetime: Lifetime,
           @Suppress("UNUSED_PARAMETER") action: () -> Unit): BeControl = BeControl()
