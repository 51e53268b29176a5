/*
 * Checks that RendezvousManagerDS.transferPairing posts each rendezvous id in turn and stops at
 * the first failure. The dispatcher accepts POST /rendezvous/{id}/phone only for ids in known that
 * come with a bearer token. It records the token for each such id in phoneOf and answers 404
 * otherwise. The tests then read phoneOf to see which calls succeeded.
 */
package com.galvemex.distancesupport.manager.ds.rendezvous

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.common.error.IxsaRiaError
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The paired hearing aids' rendezvous ids are moved to the signed-in user's phone, on a local server. */
@RunWith(RobolectricTestRunner::class)
class RendezvousManagerDSTest {
    /**
     * Three random ids per test instance, so each test works on its own set.
     */
    private val known = List(3) { UUID.randomUUID().toString() }
    /**
     * A concurrent map because the dispatcher writes it on the server's threads while the test
     * reads it.
     */
    private val phoneOf = ConcurrentHashMap<String, String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val segments = request.requestUrl!!.pathSegments
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                // The path segments are [rendezvous, id, phone]; segment 0 comes from the base
                // URL.
                return if (request.method == "POST" && segments.size == 3 && segments[2] == "phone" && segments[1] in known && token != null) {
                    phoneOf[segments[1]] = token
                    MockResponse().setResponseCode(204)
                } else {
                    MockResponse().setResponseCode(404).setBody("""{"message":"unknown rendezvous"}""")
                }
            }
        }
        start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun transfer(ids: List<String>): IxsaRiaError? {
        val manager = RendezvousManagerDS(RuntimeEnvironment.getApplication())
        var done = false
        var result: IxsaRiaError? = null
        manager.transferPairing(mapOf<String, Any>("RENDEZVOUS_API_BASE_URL" to server.url("/rendezvous").toString(), "API_KEY" to "key-1"),
            "token-7", ids) { error -> result = error; done = true }
        idleMainLooperUntil { done }
        return result
    }

    @Test
    fun movesEachRendezvousIdToTheUsersPhone() {
        // null means every post succeeded.
        assertNull(transfer(known.take(2)))
        assertEquals(mapOf(known[0] to "token-7", known[1] to "token-7"), phoneOf.toMap())
    }

    @Test
    fun stopsAtTheFirstUnknownId() {
        val error = transfer(listOf(known[0], UUID.randomUUID().toString(), known[2]))

        assertEquals(404, error!!.errorCode)
        // Only the first id was recorded. The unknown second id failed, so the third one was never
        // sent, even though it is known.
        assertEquals(setOf(known[0]), phoneOf.keys.toSet())
    }
}
