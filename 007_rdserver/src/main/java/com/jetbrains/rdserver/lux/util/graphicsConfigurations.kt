package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxDisplayInfo
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.GraphicsConfiguration

/** The graphics configuration for the client's screen [info]. */
fun fromModel(info: LxDisplayInfo): GraphicsConfiguration = LuxGraphicsConfiguration(info)
