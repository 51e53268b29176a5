/*
 * Starts a LoggerManagerDS with a local mock server as the FSR base URL and an API key. It then
 * logs two conference events to both FSR and analytics, and checks that each becomes a request on
 * its own participant-event path. A request must carry the bundle's session id, a bearer header
 * with the token, and the apiKey header. The dispatcher echoes the posted sessionId back as JSON.
 */
package com.galvemex.distancesupport.manager.ds.logging

import android.os.Bundle
import android.os.Looper
import com.galvemex.distancesupport.manager.logger.LoggerManager.LoggerType
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/** Fitting session reporting: conference events go to the reporting service on a local server. */
@RunWith(RobolectricTestRunner::class)
class LoggerManagerDSTest {
    /**
     * Reads from a clone of the body, because reading consumes the buffer and the test reads the
     * original later.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val sessionId = JSONObject(request.body.clone().readUtf8()).getString("sessionId")
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(JSONObject().put("sessionId", sessionId).toString())
            }
        }
        // Started in the initializer so server.url() is available when the test builds the
        // configuration.
        start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Idles the main looper between 5 ms request polls, so work the manager posts there runs under
     * Robolectric. It throws AssertionError if nothing arrives within 20 s.
     */
    private fun nextRequest(): RecordedRequest {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(5, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no request")
    }

    @Test
    fun reportsConferenceEventsOfTheFittingSession() {
        val context = RuntimeEnvironment.getApplication()
        // Unsigned JWT: a base64url header with alg none and a payload with sub user-7, encoded
        // without padding, followed by the placeholder signature "x".
        val token = listOf("""{"alg":"none"}""", """{"sub":"user-7"}""")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".x"
        val logger = LoggerManagerDS(FirebaseAnalytics.getInstance(context), "instance-1", "4.0.6", 209, context, "session-run-1")
        logger.start(mapOf<String, Any>("FSR_API_BASE_URL" to server.url("/fsr").toString(), "API_KEY" to "key-1"), token)

        // Sent in this order, so the assertions below expect the started request before the
        // stopped one.
        for (status in listOf("ConferenceStarted", "ConferenceUserStopped")) {
            logger.logEvent(EnumSet.of(LoggerType.FSR, LoggerType.ANALYTICS), "conference", Bundle().apply {
                putString("FittingSessionReportingSessionIdKey", "fitting-42")
                putString("ConferenceStatusKey", status)
            })
        }

        val started = nextRequest()
        val stopped = nextRequest()
        // Each status picks the path suffix: ConferenceStarted maps to /participant-event/started
        // and ConferenceUserStopped to /participant-event/stopped.
        assertEquals(listOf("/fsr/participant-event/started", "/fsr/participant-event/stopped"), listOf(started.path, stopped.path))
        assertEquals("fitting-42", JSONObject(started.body.readUtf8()).getString("sessionId"))
        assertEquals("Bearer $token", stopped.getHeader("Authorization"))
        assertEquals("key-1", stopped.getHeader("apiKey"))
    }
}
