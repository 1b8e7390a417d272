package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxDisplayInfo
import com.jetbrains.rd.ide.model.LxRectangle
import java.awt.GraphicsConfiguration

/** The screen of this configuration, as the host's model describes it. */
fun GraphicsConfiguration.toModel(): LxDisplayInfo =
  bounds.let { LxDisplayInfo(LxRectangle(it.x, it.y, it.width, it.height), defaultTransform.scaleX) }
