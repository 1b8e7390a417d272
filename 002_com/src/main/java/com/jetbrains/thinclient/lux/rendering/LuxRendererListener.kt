/*
 * Optional hooks after a bitmap buffer is created, an operation is applied to it, or it is drawn;
 * all are empty by default.
 */
package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import java.awt.Graphics2D

interface LuxRendererListener {
  fun afterBitmapBufferCreated() {}
  fun afterDrawOperationAppliedOnBuffer(op: LxDrawOperation) {}
  fun afterBitmapBufferDrawn(g: Graphics2D) {}
}
