package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction

/** Marks a UI interaction that a client started by running [action] from its Alt-Enter menu. */
class IntentionActionFeelLuckyUiMarker private constructor(val action: IntentionAction) {
  companion object {
    fun createToken(action: IntentionAction): IntentionActionFeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}
