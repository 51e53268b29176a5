/*
 * Checks SubscriptionManagerDS.addSubscriptionWithCode against a dispatcher that models the
 * server's steps as a small state machine held in state. The code is first resolved to a
 * subscription id and a signed id. The invitation is then marked Accepted with that signed id, the
 * subscription is assigned to the user named by the token's sub claim, and a device state is set
 * last. Each step is accepted only after the previous one has written its key, so the final
 * contents of state show which calls succeeded, in order.
 */
package com.galvemex.distancesupport.manager.ds.subscription

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.common.dto.SubscriptionInfo
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.invite.SubscriptionListener
import com.galvemex.remotesupport.common.dto.GeneralStatus
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A signed-in user adds a subscription by its invitation code, with paired devices, on a local server. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerDSTest {
    private val subscription = UUID.randomUUID().toString()
    private val state = ConcurrentHashMap<String, String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // request.path holds only the path and query, so a fixed host is prepended to
                // parse it with HttpUrl and read queryParameter.
                val url = "http://localhost${request.path}".toHttpUrl()
                // Drops the base URL's subscription segment. For example,
                // /subscription/resolve/INV-123 gives [resolve, INV-123].
                val segments = url.pathSegments.drop(1)
                return when {
                    segments == listOf("resolve", "INV-123") -> MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(JSONObject().put("subscriptionId", subscription).put("signedSubscriptionId", sign(subscription)).toString())
                    // The signed id must equal the one returned by resolve, which ties this step
                    // to the earlier response.
                    segments == listOf("invitation", "Accepted") && url.queryParameter("signedSubscriptionId") == sign(subscription) ->
                        MockResponse().setResponseCode(204).also { state["invitation"] = "Accepted" }
                    // Accepted only after the invitation step has run.
                    segments.take(2) == listOf(subscription, "account") && state["invitation"] == "Accepted" ->
                        MockResponse().setResponseCode(204).also {
                            // Records the b2CUserId that the manager sent in the JSON body; the
                            // test expects it to be the token's sub claim.
                            state["owner"] = JSONObject(request.body.readUtf8()).getString("b2CUserId")
                        }
                    // Requires an owner and stores the third path segment. The test passes true to
                    // addSubscriptionWithCode and expects ReadyWithDevicesPaired here.
                    segments.take(2) == listOf(subscription, "device") && state["owner"] != null ->
                        MockResponse().setResponseCode(204).also { state["device"] = segments[2] }
                    else -> MockResponse().setResponseCode(404).setBody("""{"message":"not found"}""")
                }
            }
        }
        start()
    }

    private fun encode(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())
    /**
     * Shaped like a JWT: a header with alg none, a payload carrying subscriptionId, and a fixed x
     * segment. The result is deterministic, so the dispatcher can compare it by plain equality.
     */
    private fun sign(subscriptionId: String) = encode("""{"alg":"none"}""") + "." + encode("""{"subscriptionId":"$subscriptionId"}""") + ".x"

    @After
    fun tearDown() = server.shutdown()

    private fun add(code: String): Pair<SubscriptionInfo?, IxsaRiaError?> {
        val manager = SubscriptionManagerDS(RuntimeEnvironment.getApplication())
        var result: Pair<SubscriptionInfo?, IxsaRiaError?>? = null
        manager.addListener(object : SubscriptionListener {
            override fun didChangeState(state: GeneralStatus) {}
            override fun didAddSubscription(subscriptionInfoItem: SubscriptionInfo?, error: IxsaRiaError?) { result = subscriptionInfoItem to error }
            override fun didGetSubscriptionInfoList(subscriptions: List<SubscriptionInfo>?, error: IxsaRiaError?) {}
            override fun didAssignSubscriptionToUser(subscriptionInfoItem: SubscriptionInfo?, error: IxsaRiaError?) {}
            override fun didDeleteSubscription(subscriptionInfoItem: SubscriptionInfo?, error: IxsaRiaError?) {}
            override fun didUpdateDeviceStateForSubscription(subscriptionInfoItem: SubscriptionInfo?, error: IxsaRiaError?) {}
        })
        manager.start(mapOf<String, Any>("SUBSCRIPTION_API_BASE_URL" to server.url("/subscription").toString(), "API_KEY" to "key-1"),
            encode("""{"alg":"none"}""") + "." + encode("""{"sub":"user-7"}""") + ".x")
        manager.addSubscriptionWithCode(code, true)
        // Returns only once didAddSubscription has stored a result.
        idleMainLooperUntil { result != null }
        return result!!
    }

    @Test
    fun addsTheInvitedSubscriptionToTheUserWithItsPairedDevices() {
        val (info, error) = add("INV-123")

        assertNull(error)
        assertEquals(subscription, info!!.subscriptionId)
        // All three keys are present, which shows that resolve, acceptance, assignment and the
        // device update all ran.
        assertEquals(mapOf("invitation" to "Accepted", "owner" to "user-7", "device" to "ReadyWithDevicesPaired"), state.toMap())
    }

    @Test
    fun anUnknownCodeChangesNothing() {
        val (info, error) = add("INV-999")

        assertNull(info)
        assertEquals(404, error!!.errorCode)
        // Resolve is the first call and fails with 404, so no later step runs and nothing is
        // stored.
        assertEquals(emptyMap<String, String>(), state.toMap())
    }
}
