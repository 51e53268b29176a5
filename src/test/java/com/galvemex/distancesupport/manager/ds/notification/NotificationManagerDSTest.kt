/*
 * Registers a push token through NotificationManagerDS against a local server that plays both the
 * profile and subscription services. The dispatcher reads the JWT's sub claim without checking a
 * signature. It answers the current-profile lookup only for subjects with a known profile id.
 * Token posts are recorded per profile id taken from the path, and every other request gets 401.
 * register() builds a fresh manager per call and waits on the main looper for didRegister.
 */
package com.galvemex.distancesupport.manager.ds.notification

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.notification.NotificationListener
import com.galvemex.remotesupport.common.dto.GeneralStatus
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
import java.util.concurrent.ConcurrentHashMap

/** The push notification token is registered for the signed-in user's profile on a local server. */
@RunWith(RobolectricTestRunner::class)
class NotificationManagerDSTest {
    /**
     * Only user-7 has a profile, so a lookup for any other subject falls through to 401.
     */
    private val profileIds = mapOf("user-7" to "profile-70")
    /**
     * Written on the server's dispatcher thread and read by the test thread, hence the concurrent
     * map.
     */
    private val tokens = ConcurrentHashMap<String, String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Takes the middle JWT segment and reads its sub. With no Authorization header,
                // subject is null, profileIds[null] is null, and the lookup gets 401.
                val subject = request.getHeader("Authorization")?.removePrefix("Bearer ")?.split('.')?.getOrNull(1)
                    ?.let { JSONObject(String(Base64.getUrlDecoder().decode(it))).optString("sub") }
                val path = request.path!!
                return when {
                    path == "/profile/user-profiles/current" && profileIds[subject] != null ->
                        json(JSONObject().put("userProfileId", profileIds[subject]))
                    path.startsWith("/subscription/user/") && path.endsWith("/token") && request.method == "POST" -> {
                        // "/subscription/user/profile-70/token" splits into "", "subscription",
                        // "user", "profile-70" and "token", so index 3 is the profile id.
                        tokens[path.split('/')[3]] = JSONObject(request.body.readUtf8()).getString("fcmToken")
                        MockResponse().setResponseCode(204)
                    }
                    else -> MockResponse().setResponseCode(401).setBody("""{"message":"not signed in"}""")
                }
            }
        }
        start()
    }

    private fun json(value: JSONObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(value.toString())

    @After
    fun tearDown() = server.shutdown()

    /**
     * Signs in as the given subject with an unsigned JWT, registers "push-token-1", and returns
     * the error reported with it. The returned token must be echoed back unchanged.
     */
    private fun register(subject: String): IxsaRiaError? {
        val manager = NotificationManagerDS(RuntimeEnvironment.getApplication())
        var result: Pair<String, IxsaRiaError?>? = null
        manager.addListener(object : NotificationListener {
            override fun didChangeState(state: GeneralStatus) {}
            override fun didRegister(token: String, error: IxsaRiaError?) { result = token to error }
        })
        val jwt = listOf("""{"alg":"none"}""", """{"sub":"$subject"}""")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".x"
        manager.start(mapOf<String, Any>("PROFILE_API_BASE_URL" to server.url("/profile").toString(),
            "SUBSCRIPTION_API_BASE_URL" to server.url("/subscription").toString(), "API_KEY" to "key-1"), jwt)
        manager.register("push-token-1")
        // If didRegister never fires within 20 s, result stays null and the !! below fails the
        // test.
        idleMainLooperUntil { result != null }
        assertEquals("push-token-1", result!!.first)
        return result!!.second
    }

    @Test
    fun registersThePushTokenForTheUsersProfile() {
        assertNull(register("user-7"))
        // The token must be stored under the profile id from the lookup, not under the JWT
        // subject.
        assertEquals(mapOf("profile-70" to "push-token-1"), tokens)
    }

    @Test
    fun aFailedProfileLookupSendsNoToken() {
        // The profile lookup's 401 must surface as the error code. The empty map shows no token
        // post was made after that failure.
        assertEquals(401, register("user-8")!!.errorCode)
        assertEquals(emptyMap<String, String>(), tokens)
    }
}
