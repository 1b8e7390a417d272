package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

/** The protocol form of a browser request: its address, method and headers. */
fun CefRequest.toModel(): RdCefRequest {
  val headerMap = HashMap<String, String>()
  getHeaderMap(headerMap)
  return RdCefRequest(url, method, headerMap.map { RdCefHeader(it.key, it.value) })
}
