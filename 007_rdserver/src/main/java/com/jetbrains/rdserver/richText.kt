package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdAttributedText
import java.awt.Color

/** This text as a client shows it, in the default look. */
fun String.toRichAttributedText(): RdAttributedText = RdAttributedText(this)

/** This text as a client shows it, in [foreground] (null: the client's default colour). */
fun String.toRichText(foreground: Color?): RdAttributedText = RdAttributedText(this, foreground)
