/*
 * Sends a log archive through LoggingRequest to a MockWebServer, with both the facade and
 * dispatcher URLs on that same server. It checks that an answer whose body is a JSON error list
 * becomes ResponseResult.GenericError, even with MockResponse's default success status, and that
 * the error keeps its message and codes.
 */
package com.galvemex.backend.manager

import com.galvemex.backend.common.ResponseResult
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/**
 * Each test gets a fresh server and a fresh temporary file, both released in tearDown.
 */
class LoggingRequestTest {
    private val server = MockWebServer()
    private lateinit var zip: File

    @Before
    fun setUp() {
        // Started before any url() call, since url() needs the bound port.
        server.start()
        zip = File.createTempFile("logs", ".zip").apply { writeText("zipped-log-content") }
    }

    @After
    fun tearDown() {
        server.shutdown()
        zip.delete()
    }

    /**
     * sendLogFile suspends, so runBlocking waits for its result.
     */
    private fun upload(): ResponseResult<Unit> = runBlocking {
        LoggingRequest(server.url("/facade").toString(), server.url("/dispatcher").toString(), "key", "agent/1.0")
            .sendLogFile("token", zip.path, "crash", "app froze") {}
    }

    @Test
    fun errorListInTheAnswerBecomesGenericError() {
        server.enqueue(MockResponse().setBody("""[{"name":"Bad request","description":"archive unreadable","errorCode":"E42"}]"""))

        val result = upload() as ResponseResult.GenericError

        // The message is "Message: " followed by the error's name and description, joined by a
        // space.
        assertEquals("Message: Bad request archive unreadable", result.error!!.message)
        assertEquals("E42", result.error!!.backendErrorResponse.single().errorCode)
    }
}
