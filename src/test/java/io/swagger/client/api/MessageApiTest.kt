/*
 * Checks that MessageApi sends the feedback message request with the right path, query and bearer
 * header, and parses the JSON array it gets back. The answer comes from a MockWebServer, and the
 * blocking API call runs on a single-thread executor while the test turns the main looper, because
 * Volley delivers its results there.
 */
package io.swagger.client.api

import android.os.Looper
import io.swagger.client.auth.ApiKeyAuth
import io.swagger.client.model.performancereporting.Message
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MessageApiTest {
    private val server = MockWebServer()
    /**
     * A single worker thread runs the blocking API call, and shutdownNow in tearDown interrupts it
     * if it is still waiting.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        executor.shutdownNow()
        server.shutdown()
    }

    @Test
    fun readsTheMessagesOfAFeedbackThread() {
        val relationshipId = UUID.randomUUID()
        val feedbackId = UUID.randomUUID()
        val messageId = UUID.randomUUID()
        // The response is queued before the server starts, so the first request receives it.
        server.enqueue(MockResponse().setBody("""[{"id":"$messageId","createdOn":"2021-03-04T05:06:07.890+01:00",
            "origin":"HealthCareProfessional","text":"How is it going?","authorFullName":"Dr. Ada Lane"}]"""))
        server.start()
        val api = MessageApi()
        // The base path includes /performance-reporting, which the request path below must keep as
        // its prefix.
        api.basePath = server.url("/performance-reporting").toString()
        // Replaces the invoker's "oauth2" authentication with a header key, so the request carries
        // Authorization: Bearer token.
        api.invoker.authentications["oauth2"] = ApiKeyAuth("header", "Authorization").apply {
            setApiKey("token")
            setApiKeyPrefix("Bearer")
        }

        // Volley hands answers to the main looper, so run the blocking call elsewhere and turn it.
        val call = executor.submit(Callable {
            // The arguments true and 5 become MarkAsViewed=true and Limit=5 in the query, and the
            // null argument adds no parameter.
            api.byRelationshipIdFeedbackByFeedbackIdMessageGet(relationshipId, feedbackId, true, 5, null)
        })
        val deadline = System.currentTimeMillis() + 20_000
        // Keeps idling the main looper until the call finishes or 20 s pass.
        while (!call.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // get returns the messages, or rethrows the call's failure wrapped in ExecutionException.
        val messages: List<Message> = call.get()

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/performance-reporting/$relationshipId/feedback/$feedbackId/message?Limit=5&MarkAsViewed=true",
            request.path)
        assertEquals("Bearer token", request.getHeader("Authorization"))
        val message = messages.single()
        assertEquals(messageId, message.id)
        assertEquals(Message.OriginEnum.HealthCareProfessional, message.origin)
        assertEquals("How is it going?", message.text)
        assertEquals("Dr. Ada Lane", message.authorFullName)
        // The expected epoch value ends in 000 ms, so the .890 fraction is not expected to survive
        // parsing, while the +01:00 offset is applied.
        assertEquals(Date(1614830767000L), message.createdOn)
    }
}
