/*
 * Checks client-credentials sign-in against a single MockWebServer token endpoint. The dispatcher
 * parses the form body and accepts only the right path, grant type and client secret. It records
 * every token it issues in issued, so the tests can compare what the observer received with what
 * the server gave out. signIn builds a Configuration from the identity parameters and passes it,
 * with M2mAuthenticationManagerDS, to Authentication; no explicit start call is made. The helper
 * binds an observer and waits for the first STARTED or STOPPED state. The last test runs
 * RidAuthenticationManagerDS's configuration check against the same endpoint.
 */
package com.galvemex.distancesupport.model.authentication

import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.AuthenticationConfigCheckListener
import com.galvemex.distancesupport.manager.ds.authentication.M2mAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.authentication.RidAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.configuration.ConfigurationManagerDS
import com.galvemex.distancesupport.model.configuration.Configuration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder
import java.util.UUID

/**
 * Machine-to-machine sign-in of the second app against its identity service, on a local server.
 * The managers take the host of the configured URL only (no port), so the server listens on
 * localhost's plain HTTP port.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    /**
     * The only client the endpoint accepts, mapped to its secret.
     */
    private val clients = mapOf("ds-app" to "app-secret")
    private val issued = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Splits a form-encoded body into a map. For example,
                // grant_type=client_credentials&client_id=ds-app gives
                // {grant_type=client_credentials, client_id=ds-app}. A pair without = maps its
                // whole text to itself, because substringBefore and substringAfter return the
                // input when the delimiter is missing.
                val form = request.body.readUtf8().split('&').associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                if (request.path != "/identity/connect/token" || form["grant_type"] != "client_credentials" ||
                    clients[form["client_id"]] != form["client_secret"]) {
                    // Refusals return before the token is created, so issued stays untouched.
                    return MockResponse().setResponseCode(401).setBody("""{"error":"invalid_client"}""")
                }
                // The token starts with the client id and ends with a random UUID, so each issued
                // token is unique and the equality checks below identify the exact one.
                val token = "${form["client_id"]}.${UUID.randomUUID()}"
                // The dispatcher runs on MockWebServer's threads, so additions are made under the
                // list's lock.
                synchronized(issued) { issued += token }
                return MockResponse().setBody("""{"access_token":"$token","token_type":"Bearer"}""")
            }
        }
        start(80)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun signIn(secret: String): Triple<GeneralStatus.GeneralState, String?, IxsaRiaError?> {
        val configuration = Configuration(ConfigurationManagerDS(RuntimeEnvironment.getApplication()))
        configuration.setParameter("B2C_AUTH_URL", "http://localhost/b2c/token")
        configuration.setParameter("ESOL_IDENTITY_AUTH_URL", "http://localhost/identity/connect/token")
        configuration.setParameter("ESOL_IDENTITY_GRANT_TYPE_M2M", "client_credentials")
        configuration.setParameter("ESOL_IDENTITY_CLIENT_ID_M2M", "ds-app")
        configuration.setParameter("ESOL_IDENTITY_CLIENT_SECRET_M2M", secret)
        // The manager and the configuration are built fresh for each call, so the two sign-in
        // tests do not share state.
        val authentication = Authentication(M2mAuthenticationManagerDS(), configuration)

        var result: Triple<GeneralStatus.GeneralState, String?, IxsaRiaError?>? = null
        authentication.bindObserver(object : AuthenticationObserver {
            override fun initializeAuthenticationState(state: GeneralStatus.GeneralState, authenticationToken: String?) = true
            override fun didChangeAuthenticationState(state: GeneralStatus.GeneralState, authenticationToken: String?, error: IxsaRiaError?) {
                // Only end states are kept, so the wait below ends on the outcome and not on an
                // intermediate state.
                if (state == GeneralStatus.GeneralState.STARTED || state == GeneralStatus.GeneralState.STOPPED) {
                    result = Triple(state, authenticationToken, error)
                }
            }
        })
        idleMainLooperUntil { result != null }
        return result!!
    }

    @Test
    fun signsInWithTheConfiguredClient() {
        val (state, token, error) = signIn("app-secret")

        assertNull(error)
        assertEquals(GeneralStatus.GeneralState.STARTED, state)
        // Exactly one token was issued, and it is the one the observer received.
        assertEquals(issued, listOf(token))
    }

    @Test
    fun aRefusedClientStopsWithTheServersError() {
        val (state, token, error) = signIn("wrong-secret")

        assertEquals(GeneralStatus.GeneralState.STOPPED, state)
        assertNull(token)
        assertEquals(401, error!!.errorCode)
        // A refused request never reaches the line that adds to issued.
        assertEquals(emptyList<String>(), issued)
    }

    @Test
    fun theConfigurationCheckTellsWhetherTheRidClientGetsAToken() {
        // Runs one configuration check with a new RidAuthenticationManagerDS and returns what its
        // listener reported.
        fun check(secret: String): Pair<Boolean, IxsaRiaError?> {
            var result: Pair<Boolean, IxsaRiaError?>? = null
            // The client id ds-app matches the dispatcher's only client, so the secret alone
            // decides the outcome; the dispatcher does not look at the rid or the scope.
            RidAuthenticationManagerDS().checkRIDConfiguration(mapOf("RID_AUTH_URL" to "http://localhost/identity/connect/token",
                "RID_AUTH_GRANT_TYPE" to "client_credentials", "RID_AUTH_CLIENT_ID" to "ds-app", "RID_AUTH_CLIENT_SECRET" to secret,
                "DSM_PARAM_RID" to "rid-1", "RID_AUTH_SCOPE" to "rid"),
                AuthenticationConfigCheckListener { supported, error -> result = supported to error })
            idleMainLooperUntil { result != null }
            return result!!
        }

        assertTrue(check("app-secret").first)
        val (supported, error) = check("wrong-secret")
        assertFalse(supported)
        // The dispatcher's 401 is what the check reports as errorCode.
        assertEquals(401, error!!.errorCode)
    }
}
