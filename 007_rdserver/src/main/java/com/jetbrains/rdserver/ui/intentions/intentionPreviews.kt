package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo

/** This preview as a client shows it, or null for a preview that has no protocol form. */
fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = (this as? IntentionPreviewInfo.Html)?.let { RdIntentionPreviewInfo(it.content) }
