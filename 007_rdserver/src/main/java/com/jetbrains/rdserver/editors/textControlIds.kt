package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.Collections
import java.util.WeakHashMap

internal val textControlIds: MutableMap<Editor, TextControlId> = Collections.synchronizedMap(WeakHashMap())

/** The id under which clients know this editor; null while it is shown to none. */
val Editor.textControlId: TextControlId?
  get() = textControlIds[this]
