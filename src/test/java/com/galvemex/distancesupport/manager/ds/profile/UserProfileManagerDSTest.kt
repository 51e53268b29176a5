/*
 * Checks that UserProfileManagerDS fetches the current user's profile and hands either its fields
 * or the service's error to the listener. A MockWebServer dispatcher identifies the user from the
 * sub claim of the bearer token, so one server answers both tests: a known subject gets a JSON
 * profile, anything else a 401. Each test builds a token with jwt, starts a new manager with the
 * server's base URL and key, requests the profile, and then waits until the callback has stored a
 * result.
 */
package com.galvemex.distancesupport.manager.ds.profile

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.dto.UserProfileDetails
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.profile.UserProfileListener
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

/** The signed-in user's profile, read from the profile service on a local server. */
@RunWith(RobolectricTestRunner::class)
class UserProfileManagerDSTest {
    /**
     * Profiles keyed by token subject. The JSON keys are the names the manager must read, and the
     * test expects mobileNumber to surface as the phone property.
     */
    private val profiles = mapOf("user-7" to JSONObject()
        .put("firstName", "Ada").put("lastName", "Lane").put("email", "ada@example.org")
        .put("mobileNumber", "+41 44 000 00 00").put("country", "CH"))
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A missing header gives null, which the safe calls carry through to a null
                // subject and then to the 401 branch.
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                // Takes the middle, payload segment of the dot-separated token and
                // base64url-decodes it. For example, jwt("user-7") has the payload
                // {"sub":"user-7"}, so subject is user-7.
                val subject = token?.split('.')?.getOrNull(1)
                    ?.let { JSONObject(String(Base64.getUrlDecoder().decode(it))).optString("sub") }
                val profile = profiles[subject]
                // All three conditions must hold: the exact path (the configured base /profile
                // plus /user-profiles/current), an apiKey header equal to the API_KEY parameter,
                // and a known subject.
                return if (request.path == "/profile/user-profiles/current" && request.getHeader("apiKey") == "key-1" && profile != null) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(profile.toString())
                } else {
                    // The 401 status is what the second test expects to see as the error's
                    // errorCode.
                    MockResponse().setResponseCode(401).setBody("""{"message":"unknown user"}""")
                }
            }
        }
        // Started in the initializer so that server.url can return the bound port before any test
        // runs.
        start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a JWT-shaped token: base64url without padding of a header with alg none and a payload
     * with the subject, joined by a dot, plus a fixed x signature segment.
     */
    private fun jwt(subject: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"none"}""", """{"sub":"$subject"}""").joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".x"
    }

    /**
     * Runs one full request on a new manager and returns the details and the error passed to
     * didGetUserProfileDetails.
     */
    private fun readProfile(subject: String): Pair<UserProfileDetails?, IxsaRiaError?> {
        val manager = UserProfileManagerDS(RuntimeEnvironment.getApplication())
        // Stays null until the callback fires, so the wait below can tell a finished request from
        // one still pending.
        var result: Pair<UserProfileDetails?, IxsaRiaError?>? = null
        manager.addListener(object : UserProfileListener {
            override fun didChangeState(state: GeneralStatus) {}
            override fun didGetUserProfileDetails(userProfileDetails: UserProfileDetails?, error: IxsaRiaError?) {
                result = userProfileDetails to error
            }
        })
        // start must come before requestUserProfileDetails, because it supplies the base URL, key
        // and token that the request uses.
        manager.start(mapOf<String, Any>("PROFILE_API_BASE_URL" to server.url("/profile").toString(), "API_KEY" to "key-1"), jwt(subject))
        manager.requestUserProfileDetails()
        // Returns only once the listener has stored a result; the !! below relies on this.
        idleMainLooperUntil { result != null }
        return result!!
    }

    @Test
    fun readsTheProfileOfTheSignedInUser() {
        val (details, error) = readProfile("user-7")

        assertNull(error)
        assertEquals(listOf("Ada", "Lane", "ada@example.org", "+41 44 000 00 00", "CH"),
            listOf(details!!.firstName, details.lastName, details.email, details.phone, details.country))
    }

    @Test
    fun anUnknownUserGetsTheServiceError() {
        // user-8 has no entry in profiles, so the dispatcher answers 401.
        val (details, error) = readProfile("user-8")

        assertNull(details)
        assertEquals(401, error!!.errorCode)
    }
}
