/*
 * Accepts a subscription invitation through OnboardingManagerDS against a local server that
 * resolves, accepts and describes subscriptions. A signed subscription id is an unsigned JWT whose
 * payload holds subscriptionId, and the server decodes it from the query. Details are served only
 * for accepted ids, so a successful result shows the flow went resolve, then accept, then details.
 * Any path the server does not recognise, or a code it cannot resolve, gets 404.
 */
package com.galvemex.distancesupport.manager.ds.onboarding

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.onboarding.OnboardingListener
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

/** Onboarding: an invitation code is resolved, accepted and its subscription read, on a local server. */
@RunWith(RobolectricTestRunner::class)
class OnboardingManagerDSTest {
    /**
     * Random per test instance, so the values in the result can only have come from this server.
     */
    private val subscription = UUID.randomUUID().toString()
    private val invitations = mapOf("INV-123" to subscription)
    /**
     * Filled on the dispatcher thread and asserted on the test thread, hence a concurrent set.
     */
    private val accepted = ConcurrentHashMap.newKeySet<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // RecordedRequest.path holds only the path and query, so a dummy host is added
                // before parsing it as an HttpUrl.
                val url = "http://localhost${request.path}".toHttpUrl()
                // Null when the request has no signedSubscriptionId parameter, which stops the
                // accept and details branches from matching.
                val subscriptionId = url.queryParameter("signedSubscriptionId")?.let(::subscriptionOf)
                return when {
                    // The last path segment is the invitation code. An unknown code yields null,
                    // which falls through to the 404 below.
                    url.encodedPath.startsWith("/subscription/resolve/") ->
                        invitations[url.pathSegments.last()]?.let { json(JSONObject().put("signedSubscriptionId", sign(it))) }
                    url.encodedPath == "/subscription/invitation/Accepted" && subscriptionId != null ->
                        MockResponse().setResponseCode(204).also { accepted += subscriptionId }
                    // A null subscriptionId is never in the set, so details without a signed id
                    // fall through to 404.
                    url.encodedPath == "/subscription/details" && subscriptionId in accepted -> json(JSONObject()
                        .put("subscriptionId", subscriptionId)
                        .put("subscriptionDetails", JSONObject().put("countryCode", "CH").put("languageCode", "de")
                            .put("endUserInfo", JSONObject().put("firstName", "Ada").put("lastName", "Lane").put("email", "ada@example.org"))
                            .put("products", JSONObject().put("leftHearingInstrument", JSONObject().put("serialNumber", "L-$subscriptionId")))))
                    else -> null
                } ?: MockResponse().setResponseCode(404).setBody("""{"message":"unknown invitation"}""")
            }
        }
        start()
    }

    private fun json(value: JSONObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(value.toString())
    /**
     * Builds an unsigned JWT with the subscription id as its payload. subscriptionOf reverses it
     * by decoding segment 1.
     */
    private fun sign(subscriptionId: String) = listOf("""{"alg":"none"}""", """{"subscriptionId":"$subscriptionId"}""")
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".x"
    private fun subscriptionOf(signed: String) =
        JSONObject(String(Base64.getUrlDecoder().decode(signed.split('.')[1]))).getString("subscriptionId")

    @After
    fun tearDown() = server.shutdown()

    /**
     * Runs one acceptance with a fresh manager and an anonymous token, then waits on the main
     * looper for didAcceptSubscription. If the callback never comes, result stays null and !!
     * fails the test.
     */
    private fun accept(code: String): Pair<SubscriptionAccountInfo, IxsaRiaError?> {
        val manager = OnboardingManagerDS(RuntimeEnvironment.getApplication())
        var result: Pair<SubscriptionAccountInfo, IxsaRiaError?>? = null
        manager.addListener(object : OnboardingListener {
            override fun didAcceptSubscription(subscriptionInfo: SubscriptionAccountInfo, error: IxsaRiaError?) { result = subscriptionInfo to error }
            override fun didCreateUserProfile(firstName: String?, lastName: String?, email: String?, countryCode: String?, error: IxsaRiaError?) {}
            override fun didCreateAndActivateUserProfile(firstName: String?, lastName: String?, email: String?, countryCode: String?, authorizationToken: String?, error: IxsaRiaError?) {}
            override fun didChangeState(state: GeneralStatus) {}
        })
        val anonymous = listOf("""{"alg":"none"}""", """{"sub":"anonymous"}""")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".x"
        manager.start(mapOf<String, Any>("SUBSCRIPTION_API_BASE_URL" to server.url("/subscription").toString(),
            "PROFILE_API_BASE_URL" to server.url("/profile").toString(), "API_KEY" to "key-1"), anonymous)
        manager.acceptSubscriptionWithCode(code)
        idleMainLooperUntil { result != null }
        return result!!
    }

    @Test
    fun acceptsAnInvitationByItsCode() {
        val (info, error) = accept("INV-123")

        assertNull(error)
        // Maps the details JSON: languageCode to language, countryCode to countryCode, and the
        // left hearing instrument's serial to leftHiSerialNumber. The subscriptionId must be the
        // random id behind the invitation code.
        assertEquals(listOf(subscription, "Ada", "Lane", "ada@example.org", "CH", "de", "L-$subscription"),
            listOf(info.subscriptionId, info.firstName, info.lastName, info.email, info.countryCode, info.language, info.leftHiSerialNumber))
        assertEquals(setOf(subscription), accepted)
    }

    @Test
    fun anUnknownCodeAcceptsNothing() {
        val (info, error) = accept("INV-999")

        assertEquals(404, error!!.errorCode)
        // On failure the listener still gets an info object, but it has no signed subscription id.
        assertNull(info.signedSubscriptionId)
        // A failed resolve must stop the flow before any accept request reaches the server.
        assertEquals(emptySet<String>(), accepted)
    }
}
