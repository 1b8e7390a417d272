package com.jetbrains.thinclient.lux

import com.intellij.platform.split.connection.u.u.y.I
import com.intellij.platform.split.connection.u.y.w
import com.jetbrains.rd.ide.model.LxImage
import java.awt.image.BufferedImage
import java.util.concurrent.ConcurrentHashMap

/** The client's LUX state shared by all remote panels: the images each panel received. */
class LuxClientService {
  /** Images by panel id and image. */
  class ImageCache {
    private val images = ConcurrentHashMap<Int, MutableMap<LxImage, BufferedImage>>()

    fun getCachedImage(luxId: Int, image: LxImage): BufferedImage? = images[luxId]?.get(image)

    fun clear(luxId: Int) {
      images.remove(luxId)
    }
  }

  /** Wire statistics of the connection: how they are gathered, and those of one entity. */
  interface WireStats {
    fun u(): w
    fun u(rdid: Long): I
  }

  var wireStats: WireStats? = null

  private val imageCache = ImageCache()

  fun getImageCache(): ImageCache = imageCache

  companion object {
    @JvmStatic
    fun getInstance(): LuxClientService = com.intellij.openapi.application.ApplicationManager.getApplication().getService(LuxClientService::class.java)
  }
}
