/*
 * Drives BackendDefaultCefResourceHandler through the CEF resource handler sequence that serve()
 * encodes. processRequest must continue the callback when it accepts the request; then come
 * getResponseHeaders, one readResponse into a 1024-byte buffer, and cancel. The tests cover a
 * local file URI, an HTTP request to a local server that answers 404 and echoes the X-Client
 * header, and a scheme the handler refuses.
 */
package com.jetbrains.rdserver.cef

import com.sun.net.httpserver.HttpServer
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.TestCef
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress
import java.nio.file.Files

class BackendCefResourceHandlerTest {
  private class Callback : CefCallback {
    var continued = false
    override fun Continue() { continued = true }
    override fun cancel() {}
  }

  private fun serve(url: String): Triple<Boolean, TestCef.Response, String> {
    val handler = BackendDefaultCefResourceHandler()
    val callback = Callback()
    val request = TestCef.Request().apply { this.url = url; headers["X-Client"] = "guest" }
    // A refused request stops here and returns false with an empty response and body.
    if (!handler.processRequest(request, callback)) return Triple(false, TestCef.Response(), "")
    assertTrue(callback.continued)
    val response = TestCef.Response()
    handler.getResponseHeaders(response, IntRef(), StringRef())
    val buffer = ByteArray(1024)
    val read = IntRef()
    // One read of at most 1024 bytes covers these short bodies; a false return counts as no body.
    val body = if (handler.readResponse(buffer, buffer.size, read, callback)) String(buffer, 0, read.get()) else ""
    handler.cancel()
    return Triple(true, response, body)
  }

  @Test
  fun servesAFileResource() {
    val file = Files.createTempFile("page", ".html").apply { Files.writeString(this, "<p>hi</p>") }
    val (ok, response, body) = serve(file.toUri().toString())
    assertTrue(ok)
    assertEquals(200, response.status)
    assertEquals("text/html", response.mimeType)
    assertEquals("<p>hi</p>", body)
  }

  @Test
  fun forwardsHeadersAndStatusOverHttp() {
    // Port 0 lets the OS pick a free port, which is read back through server.address.port.
    val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    server.createContext("/") { exchange ->
      val seen = exchange.requestHeaders.getFirst("X-Client").toByteArray()
      exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
      // The length is the echoed header's byte count, so the body matches what sendResponseHeaders
      // announced.
      exchange.sendResponseHeaders(404, seen.size.toLong())
      exchange.responseBody.use { it.write(seen) }
    }
    server.start()
    try {
      val (ok, response, _) = serve("http://localhost:${server.address.port}/missing")
      assertTrue(ok)
      assertEquals(404, response.status)
      // The MIME type drops the charset parameter, while the raw Content-Type header keeps it.
      assertEquals("text/plain", response.mimeType)
      assertEquals("text/plain; charset=utf-8", response.headers.entries.single { it.key.equals("Content-Type", true) }.value)
    }
    finally {
      server.stop(0)
    }
  }

  @Test
  fun refusesAnUnknownScheme() {
    assertFalse(serve("nosuch://host/page").first)
  }
}
