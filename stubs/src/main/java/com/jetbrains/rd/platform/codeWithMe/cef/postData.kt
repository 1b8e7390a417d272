// Stand-in for the RPC framework's CEF helpers: the bytes of a request's post data.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import java.io.ByteArrayOutputStream
import java.util.Vector

fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null || elementCount == 0) return null
  val elements = Vector<CefPostDataElement>().also { getElements(it) }
  val out = ByteArrayOutputStream()
  for (element in elements) {
    val bytes = ByteArray(element.bytesCount)
    out.write(bytes, 0, element.getBytes(bytes.size, bytes))
  }
  return out.toByteArray()
}
