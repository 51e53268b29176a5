/*
 * Checks HttpClient.executeRequest against a local JDK HttpServer with two routes. The /echo route
 * records the request's method, X-Test header and body and sends the body back; /missing answers
 * 404. JUnit builds a new instance for each test, so each test gets its own server on a fresh
 * port, which tearDown stops.
 */
package com.galvemex.platformabstraction.web

import com.galvemex.mobilesdk.platformabstraction.web.HttpHeader
import com.galvemex.mobilesdk.platformabstraction.web.HttpRequestType
import com.galvemex.mobilesdk.platformabstraction.web.HttpStatusCode
import com.galvemex.platformabstraction.logging.PlatformLogger
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class HttpClientTest {
    private var received = ""
    /**
     * Port 0 lets the system choose a free port, and the server starts during construction.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/echo") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received = "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Test")} $body"
            val answer = "echo\n$body".toByteArray()
            // The content length is the exact byte count of the answer.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        createContext("/missing") { exchange ->
            val answer = "no such thing".toByteArray()
            exchange.sendResponseHeaders(404, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val client = HttpClient(PlatformLogger("test"))
    private val urlFactory = UrlFactory()

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun postSendsHeadersAndBodyAndReadsTheResponse() {
        val response = client.executeRequest(
            HttpRequestType.POST,
            urlFactory.createUrl("$base/echo"),
            arrayListOf(HttpHeader("X-Test", "yes")),
            "hello"
        )

        // The server received the method, the header and the body unchanged.
        assertEquals("POST yes hello", received)
        assertEquals(HttpStatusCode.OK, response.status)
        // Lines are joined without their separators.
        assertEquals("echohello", response.responseData)
    }

    @Test
    fun errorStatusesAndFailuresComeBackAsResponses() {
        val notFound = client.executeRequest(HttpRequestType.GET, urlFactory.createUrl("$base/missing"), null, null)
        assertEquals(HttpStatusCode.NOT_FOUND, notFound.status)
        // The 404 body is sent, yet responseData stays empty.
        assertEquals("", notFound.responseData)

        // With the server stopped, the connection fails, and the failure comes back as an
        // UNSPECIFIED response with a message instead of an exception.
        server.stop(0)
        val refused = client.executeRequest(HttpRequestType.GET, urlFactory.createUrl("$base/echo"), null, null)
        assertEquals(HttpStatusCode.UNSPECIFIED, refused.status)
        assertNotNull(refused.responseMessage)
    }
}
