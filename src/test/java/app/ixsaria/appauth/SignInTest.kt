package app.ixsaria.appauth

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import app.ixsaria.appauth.internal.AppAuthActivity
import app.ixsaria.data.di.AppAuthApiModule
import app.ixsaria.data.di.MobileFacadeModule
import app.ixsaria.data.logger.SdkLogger
import app.ixsaria.data.models.BackendConfig
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.data.services.facade.ApiResultBuilder
import app.ixsaria.data.services.facade.IdentityRequestApi
import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.UserAgentRepository
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import com.galvemex.backend.common.AuthorizationData
import com.galvemex.backend.common.ResponseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import app.ixsaria.android.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The main app's sign-in against the back-end stand-in, through the app's own wiring: AppAuthApi
 * (discovery, authorization request, code redemption with PKCE and ID-token checks), then the
 * identity token exchange and a user-data call through the back-end clients that the app's facade
 * factory builds, with the app's settings (res/values/backend.xml). The test plays the browser.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Declared first because the config initializer below reads its string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before each test and stopped in tearDown; lateinit because starting it
     * needs the application.
     */
    private lateinit var standIn: BackendStandIn
    // As di/BackendModule builds it from the app's settings.
    private val config = BackendConfig(
        baseUrl = app.getString(R.string.base_url),
        authenticationUrl = app.getString(R.string.identity_endpoint_url),
        clientId = app.getString(R.string.client_id),
        clientSecret = app.getString(R.string.client_secret),
        clientIdM2M = app.getString(R.string.client_id_m2m),
        clientSecretM2M = app.getString(R.string.client_secret_m2m),
        apiKey = app.getString(R.string.api_key),
        oauthIssuerUrl = app.getString(R.string.oauth_issuer_url),
        oauthClientId = app.getString(R.string.oauth_client_id),
        oauthClientSecret = app.getString(R.string.oauth_client_secret),
        oauthRedirectUriPrefix = app.getString(R.string.oauth_redirect_uri),
        dispatcherUrl = app.getString(R.string.dispatcher_endpoint_url),
        configureMfaUrlSuffix = app.getString(R.string.configure_mfa_url_suffix),
        signalingUrl = app.getString(R.string.signaling_url),
    )
    /**
     * The same fake goes into the facade factory and into provideAppAuthApi, so both clients are
     * built with one user agent.
     */
    private val userAgent = fake<UserAgentRepository>("userAgent" to "Ixsaria/1.0 (test)", "deviceInfo" to "Robolectric device")
    /**
     * A no-op handler that the fakes below map their logging members to.
     */
    private val quiet: (Array<Any?>) -> Unit = {}
    private val exceptionLogger = fake<ExceptionLogger>("logMessage" to quiet)
    /**
     * Both tests call its UserRequest client directly for the user-data step, and identityApi
     * wraps its IdentityRequest client.
     */
    private val facade = MobileFacadeModule.provideFacadeFactory(config, userAgent,
        SdkLogger(fake<AppLogger>("e" to quiet, "w" to quiet, "d" to quiet, "v" to quiet, "pii" to quiet), true))
    /**
     * Wraps the identity client so its calls come back as ApiResult, while the facade's user
     * client answers with ResponseResult; background-operation logging is switched off through the
     * fake preference.
     */
    private val identityApi = IdentityRequestApi(facade.IdentityRequest(), ApiResultBuilder(exceptionLogger,
        LogBackgroundOperationUseCase(fake<DebugLoggingRepository>(),
            fake<DebugPreferencesRepository>("backgroundOperationsLoggingEnabled" to FakePreference(false)), exceptionLogger)))

    @Before
    fun setUp() {
        // Started before each test so its sign-in and token endpoints answer under the issuer
        // address in config, which both tests rely on.
        standIn = StandInSettings.start(app)
        // Registers the one account both tests sign in with; the first test checks the username
        // and last name that come back for it.
        standIn.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
        // Done in setUp so the fake browser exists before the first test's authorize() call looks
        // for one.
        installBrowser()
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun signsInExchangesTheTokenAndReadsTheUser() {
        // Built through the app's own provider, so the test exercises the same AppAuth wiring as
        // the app.
        val api = AppAuthApiModule.provideAppAuthApi(app, config, fake<AuthErrorLogger>("logMessage" to quiet), userAgent)
        // authorize() suspends until the redirect comes back, so it runs as a Deferred on the main
        // dispatcher, which only makes progress while loopUntil idles the main looper.
        val result = CoroutineScope(Dispatchers.Main).async { api.authorize() }

        // AppAuthActivity launches AppAuth's management activity, which opens the browser at the
        // authorization address; the test is the browser, and the redirect goes back the same way.
        val appAuth = Robolectric.buildActivity(AppAuthActivity::class.java, loopUntil { shadowOf(app).nextStartedActivity }).setup()
        // AppAuthActivity starts the management activity for a result; its intent is kept because
        // receiveResult below has to be called with that same intent.
        val managementIntent = loopUntil { shadowOf(appAuth.get()).nextStartedActivityForResult }.intent
        // Built from that intent so it carries the pending authorization request.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, managementIntent).setup()
        // The management activity opens the browser with an intent whose data is the authorization
        // address.
        val authorizationUri = shadowOf(management.get()).nextStartedActivity.data!!
        assertTrue(authorizationUri.toString().startsWith(config.oauthIssuerUrl))
        // The test plays the browser: signInPage fetches the form, posts the credentials and
        // returns the redirect's Location.
        val redirect = Uri.parse(signInPage(authorizationUri, "ann@example.com", "correct horse"))
        // Checked here so that a wrong redirect fails at this point rather than later as a failed
        // authorization result.
        assertTrue(redirect.toString().startsWith(config.oauthRedirectUri))
        // Delivers the redirect the way the system would: the management activity is paused while
        // the browser is in front, then gets the response intent and is resumed, which sets the
        // result read on the next line.
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect)).resume()
        // Hands the management activity's result back to AppAuthActivity, which lets the pending
        // authorize() call complete.
        shadowOf(appAuth.get()).receiveResult(managementIntent, shadowOf(management.get()).resultCode,
            shadowOf(management.get()).resultIntent)

        // await keeps idling the main looper until the Deferred finishes; the cast fails the test
        // if authorization ended with any other result.
        val success = await(result) as AuthorizationSuccess
        // The AppAuth access token is traded with the identity service for the back end's own
        // tokens.
        val exchanged = runBlocking { identityApi.exchangeToken(success.accessToken) } as ApiResult.Success<AuthorizationData>
        // The user-data call gets the exchanged token, not the AppAuth token.
        val user = facade.UserRequest().getCurrentUser(exchanged.value.accessToken) as ResponseResult.Success

        assertEquals("ann@example.com", user.value.username)
        assertEquals("Lee", user.value.lastName)
    }

    @Test
    fun aRevokedRefreshTokenIsRefusedWithBadRequest() {
        // Taken first so the end of the test can show that a token without a user gets no user
        // data.
        val anonymous = runBlocking { identityApi.getAnonymousToken() } as ApiResult.Success<AuthorizationData>
        // The password grant yields a user token directly, without the first test's browser round
        // trip.
        val signedIn = passwordGrant("ann@example.com", "correct horse")
        val exchanged = runBlocking { identityApi.exchangeToken(signedIn) } as ApiResult.Success<AuthorizationData>
        // The exchange has to return a refresh token here; the !! fails the test if it does not.
        val refreshToken = exchanged.value.refreshToken!!

        // The revoke call's result is not checked; only the refresh that follows it is.
        runBlocking { identityApi.revokeToken(refreshToken) }
        val refreshed = runBlocking { identityApi.refreshAccessToken(refreshToken) }

        // RequestHandler treats 400 on refresh as an unrecoverable token.
        assertEquals(HttpCode.BAD_REQUEST, (refreshed as ApiResult.GenericError).code)
        // A token without a user has no user data.
        assertTrue(facade.UserRequest().getCurrentUser(anonymous.value.accessToken) is ResponseResult.GenericError)
    }

    /** The sign-in page: posts the user's name and password with the page's own hidden field. */
    private fun signInPage(authorizationUri: Uri, username: String, password: String): String {
        // A GET of the authorization address returns the login form as HTML. The hidden login
        // field is cut out with a regex that needs name to come before value in that input.
        val page = (URL(authorizationUri.toString()).openConnection() as HttpURLConnection).inputStream.readBytes().decodeToString()
        val login = Regex("name=\"login\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // Posts to the authorization path without its query string, carrying the hidden field read
        // above.
        val post = URL(authorizationUri.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location (the app's redirect address) can
        // be read instead of being fetched.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.write(form("login" to login, "username" to username, "password" to password).toByteArray())
        // Any status other than a redirect fails the test here.
        assertEquals(302, post.responseCode)
        return post.getHeaderField("Location")
    }

    /** A user token from the sign-in's token endpoint (the password grant), to exchange. */
    private fun passwordGrant(username: String, password: String): String {
        // Goes straight to the issuer's token endpoint with the OAuth client's credentials, not
        // through AppAuth.
        val post = URL(config.oauthIssuerUrl + "/token").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.write(form("grant_type" to "password", "client_id" to config.oauthClientId,
            "client_secret" to config.oauthClientSecret, "username" to username, "password" to password).toByteArray())
        // The token is cut from the JSON body with a regex rather than parsed, so this only
        // matches when there is no whitespace around the colon.
        return Regex("\"access_token\":\"([^\"]+)\"").find(post.inputStream.readBytes().decodeToString())!!.groupValues[1]
    }

    /**
     * Only values are URL-encoded; keys are written as they are, which holds for the fixed field
     * names used here. For example, form("a" to "x y") gives a=x+y.
     */
    private fun form(vararg fields: Pair<String, String>) =
        fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }

    /** AppAuth looks for a full browser (http and https) before it builds an authorization intent. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packageManager = shadowOf(app.packageManager)
        // Installed as a package so that the package manager reports it when an http or https view
        // intent is resolved.
        packageManager.installPackage(PackageInfo().also {
            it.packageName = browser.packageName
            it.versionName = "1"
            it.signatures = arrayOf(Signature("0123"))
            it.applicationInfo = ApplicationInfo().also { info -> info.packageName = browser.packageName }
        })
        packageManager.addActivityIfNotPresent(browser)
        // BROWSABLE and DEFAULT together with both schemes let the activity match a view intent
        // for a web address.
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Polls for up to 20 seconds of wall-clock time and returns the first non-null value; null
     * means not ready yet. Each round runs everything queued on the paused main looper, then
     * checks value, then sleeps 5 ms so other threads can make progress.
     */
    private fun <T> loopUntil(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(5)
        }
        // Reached only when value stayed null for the whole 20 seconds.
        throw AssertionError("timed out")
    }

    /**
     * takeIf turns a false isCompleted into null so loopUntil keeps looping. Once the Deferred is
     * complete, await returns at once or rethrows the coroutine's failure.
     */
    private fun <T> await(deferred: Deferred<T>): T {
        loopUntil { deferred.isCompleted.takeIf { it } }
        return runBlocking { deferred.await() }
    }
}
