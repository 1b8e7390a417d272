// Stand-in for the RPC framework's conversion of an action presentation into its protocol model.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionPresentationModel

fun Presentation.toModel(action: AnAction): ActionPresentationModel = ActionPresentationModel(text, isEnabledAndVisible)
