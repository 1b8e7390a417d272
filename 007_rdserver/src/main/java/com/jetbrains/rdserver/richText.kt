package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdAttributedText

/** This text as a client shows it, in the default look. */
fun String.toRichAttributedText(): RdAttributedText = RdAttributedText(this)
