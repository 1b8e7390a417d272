// Stand-in for the RPC framework's UI DSL text accessor.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel

/** The text a control shows; null for a control without text. */
val BeControl.text: String? get() = (this as? BeLabel)?.text?.value
