/*
 * Runs the second app's sign-up and login against BackendStandIn, using settings read from its
 * config_defaults. A machine token from getAnonymousToken lets the test create a profile. A
 * password grant at the B2C URL then gets a user token, which IdentityRequest exchanges for an
 * access token that reads the current profile. Tokens and the API key are set on the shared
 * ApiInvoker singleton, and each API call runs on the executor while the test turns the main
 * looper.
 */
package io.swagger.client.api

import android.os.Looper
import com.galvemex.backend.common.AuthorizationData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.manager.IdentityRequest
import io.swagger.client.ApiException
import io.swagger.client.ApiInvoker
import io.swagger.client.auth.ApiKeyAuth
import io.swagger.client.model.profile.PhonakCreateUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * The second app's account and login against the back-end stand-in, with the settings of its
 * R.xml.config_defaults: a machine token for registering, the user's B2C token exchanged at the identity
 * service, then the signed-in user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class SecondAppLoginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A Bundle of the second app's default settings; setting reads keys from it.
     */
    private val settings = StandInSettings.second(app)
    private val executor = Executors.newSingleThreadExecutor()
    private lateinit var standIn: BackendStandIn
    /**
     * The auth URL has its "connect/token" suffix removed, because IdentityRequest takes the base
     * URL. The two id and secret pairs are the user client and the machine client.
     */
    private val identity = IdentityRequest(
        setting("ESOL_IDENTITY_AUTH_URL").removeSuffix("connect/token"),
        setting("ESOL_IDENTITY_CLIENT_ID"), setting("ESOL_IDENTITY_CLIENT_SECRET"),
        setting("ESOL_IDENTITY_CLIENT_ID_M2M"), setting("ESOL_IDENTITY_CLIENT_SECRET_M2M"),
        "PhonakCare/4.0.6"
    )

    @Before
    fun setUp() {
        // A fresh backend is started before each test and stopped after it.
        standIn = StandInSettings.start(app)
    }

    @After
    fun tearDown() {
        executor.shutdownNow()
        standIn.stop()
    }

    @Test
    fun registersLogsInAndReadsTheProfile() {
        // The cast fails with ClassCastException if the identity service returns anything other
        // than a Success.
        useToken((identity.getAnonymousToken() as ResponseResult.Success<AuthorizationData>).value.accessToken)
        // Registering the user only needs the machine token. The returned profile id is checked
        // against the profile read back at the end.
        val created = call {
            LoginProfileApi().apply { basePath = setting("PROFILE_API_BASE_URL") }
                .createUserProfileUsingPOST(PhonakCreateUser().apply {
                    username = "bo@example.com"; password = "pa55word"; email = "bo@example.com"
                    firstName = "Bo"; lastName = "Berg"; country = "SE"; language = "sv"
                })
        }

        val b2cToken = b2cPasswordGrant("bo@example.com", "pa55word")
        // The B2C token is exchanged with the configured grant type, and only the exchanged token
        // is sent to the profile API.
        val exchanged = identity.exchangeToken(b2cToken, setting("ESOL_IDENTITY_GRANT_TYPE"))
        useToken((exchanged as ResponseResult.Success<AuthorizationData>).value.accessToken)
        val profile = call { CurrentLoginProfileApi().apply { basePath = setting("PROFILE_API_BASE_URL") }
            .getCurrentUserProfileUsingGET(null) }

        assertEquals("bo@example.com", profile.username)
        // The profile read with the user's token must be the one created with the machine token.
        assertEquals(created.userProfileId, profile.userProfileId)
    }

    @Test
    fun aMachineTokenHasNoCurrentProfile() {
        useToken((identity.getAnonymousToken() as ResponseResult.Success<AuthorizationData>).value.accessToken)
        try {
            call { CurrentLoginProfileApi().apply { basePath = setting("PROFILE_API_BASE_URL") }
                .getCurrentUserProfileUsingGET(null) }
            fail("a machine token read a profile")
        } catch (e: ExecutionException) {
            // future.get wraps the call's failure in ExecutionException, so the ApiException and
            // its 403 code are in its cause.
            assertEquals(403, (e.cause as ApiException).code)
        }
    }

    /**
     * Throws NullPointerException when the key is missing from the bundle.
     */
    private fun setting(key: String) = settings.getString(key)!!

    private fun useToken(token: String) {
        // ApiInvoker is a process-wide singleton, so a token set here applies to every API object
        // created afterwards.
        ApiInvoker.getInstance().authentications["oauth2"] = ApiKeyAuth("header", "Authorization").apply {
            setApiKey(token)
            setApiKeyPrefix("Bearer")
        }
        ApiInvoker.getInstance().addDefaultHeader("apikey", setting("API_KEY"))
    }

    /** The B2C step of the app's login (B2cAuthenticationManagerDS): the password grant at B2C_AUTH_URL. */
    private fun b2cPasswordGrant(username: String, password: String): String {
        val post = URL(setting("B2C_AUTH_URL")).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // Sends the form as name=value pairs joined by &. Only the values are URL-encoded, because
        // the names need no escaping.
        post.outputStream.write(listOf("grant_type" to setting("B2C_GRANT_TYPE_ACCESS_TOKEN"),
            "client_id" to setting("B2C_CLIENT_ID"), "client_secret" to setting("B2C_CLIENT_SECRET"),
            "username" to username, "password" to password)
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        // Reads the JSON response as text and takes the access_token string with a regex. !! fails
        // the test if the field is absent.
        return Regex("\"access_token\":\"([^\"]+)\"").find(post.inputStream.readBytes().decodeToString())!!.groupValues[1]
    }

    /** Volley hands answers to the main looper: the blocking call runs elsewhere while the test turns it. */
    private fun <T> call(block: () -> T): T {
        val future = executor.submit(Callable { block() })
        val deadline = System.currentTimeMillis() + 20_000
        // Idles the main looper until the future completes or 20 s pass, so Volley's delivery to
        // the main thread can run.
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return future.get()
    }
}
