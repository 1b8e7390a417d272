/*
 * Answers CEF browser resource requests by repeating them over a java.net URLConnection.
 * processRequest opens the connection and copies the request's headers, method and body onto it.
 * getResponseHeaders copies the reply's headers, status, MIME type and length into the CEF
 * response, and readResponse streams the body in chunks. All three share the connection field,
 * which processRequest must set first; cancel checks that it was set before closing its input
 * stream.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

private val LOG = logger<BackendDefaultCefResourceHandler>()

internal class BackendDefaultCefResourceHandler : CefResourceHandler {
    private lateinit var connection: URLConnection

    override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
        try {
            connection = URL(request.url).openConnection()
            connection.apply {
                // getHeaderMap fills the map it is given, so a fresh HashMap is filled and then
                // iterated.
                for ((k, v) in HashMap<String, String>().apply(request::getHeaderMap)) {
                    setRequestProperty(k, v)
                }
                if (this is HttpURLConnection) {
                    // Redirects are not followed here, so a 3xx status and its headers are passed
                    // to CEF unchanged.
                    instanceFollowRedirects = false
                    requestMethod = request.method
                    // Output is enabled only when the request carries post data, and the stream is
                    // closed once the body is written.
                    request.postData.asByteArray()?.let {
                        doOutput = true
                        outputStream.buffered().use { os ->
                            os.write(it)
                        }
                    }
                }
            }
            callback.Continue()
            return true
        } catch (e : IOException) {
            LOG.debug("Failed to create connection for ${request.url}", e)
            return false
        }
    }

    override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
        val connection = this.connection
        for ((k, v) in connection.headerFields) {
            if (k != null) // Skip the null-keyed status line.
                response.setHeaderByName(k, v!!.joinToString(), true)
        }
        // Non-HTTP connections have no status code, so 200 is reported for them.
        val statusCode = if (connection is HttpURLConnection) {
            try { connection.responseCode } catch (e: IOException) {
                LOG.debug("Fetching response code failed", e)
                // Use special number to indicate server protocol failure.
                -1
            }
        } else {
            200
        }
        response.status = statusCode
        // Parameters after ';' are dropped, so "text/html; charset=UTF-8" becomes "text/html".
        response.mimeType = connection.contentType?.takeWhile { it != ';' }
        responseLength.set(connection.contentLength)
    }

    override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
        val size = try {
            connection.getInputStream().read(dataOut, 0, bytesToRead)
        } catch (e : IOException) {
            LOG.debug("InputStream.read() error", e)
            -1
        }
        // A read returning 0, or -1 at end of stream or on error, makes this method return false.
        if (size > 0) {
            bytesRead.set(size)
            return true
        }
        return false
    }

    override fun cancel() {
        try {
            if (this::connection.isInitialized) {
                connection.getInputStream().close()
            }
        } catch (e: IOException) {
            // Ignored.
        }
    }
}
