package app.ixsaria.android.ui

import android.os.Looper
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.android.App
import app.ixsaria.android.NavGraphDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.android.ui.account.AuthViewModel
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.StandInSettings
import java.time.Duration

/**
 * The account screens against the back-end stand-in, each through the sign-in service's page that
 * the app opens with AppAuth: create an account and log out, change the password and the user
 * name, set up two-step verification, delete the account; and the country, in the personal details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set anew in `setUp` for each test and stopped in `tearDown`.
     */
    private lateinit var standIn: BackendStandIn

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        standIn = StandInSettings.start(app)
        Browser.install(app)
    }

    @After
    fun tearDown() {
        standIn.stop()
        disposeSdk()
    }

    @Test
    fun createsAnAccountAndLogsOut() {
        // Opens the create-account graph as reached from onboarding, which sets which screen
        // follows the sign-up.
        val screens = AppScreens(R.id.nav_graph_create_account, bundleOf("from" to AuthRequestOrigin.ONBOARDING))
        screens.activity.findViewById<Button>(R.id.createaccount_create_btn).performClick()
        Browser.answer(app) { page ->
            assertEquals("create", page.getQueryParameter("prompt"))
            Browser.signIn(page, "username" to "bo@example.com", "password" to "correct horse",
                "firstName" to "Bo", "lastName" to "Lee", "email" to "bo@example.com")
        }
        screens.waitFor(R.id.accountCreatedFragment)
        assertTrue(loggedIn(screens))

        screens.nav.navigate(NavGraphDirections.actionGlobalLogoutRequestFragment())
        Browser.answer(app) { page -> Browser.endSession(page) }
        // After the logout the app comes back to the account-created screen, and the session must
        // be over.
        screens.waitFor(R.id.accountCreatedFragment)
        assertFalse(loggedIn(screens))
    }

    @Test
    fun changingThePasswordEndsTheSession() {
        val screens = signedInAtPersonalDetails()
        screens.nav.navigate(R.id.action_changePasswordRequestFragment)
        Browser.answer(app) { page ->
            assertEquals("password_change", page.getQueryParameter("prompt"))
            Browser.endSession(page)
        }
        screens.waitFor(R.id.profileFragment)
        assertFalse(loggedIn(screens))
    }

    /** Closing the browser cancels the change: the account is still valid, so the user stays signed in and goes back. */
    @Test
    fun aCancelledUserNameChangeKeepsTheSession() {
        val screens = signedInAtPersonalDetails()
        screens.nav.navigate(R.id.action_changeUsernameRequestFragment)
        Browser.answer(app) { page ->
            assertEquals("username_change", page.getQueryParameter("prompt"))
            // Returning null closes the browser without answering.
            null
        }
        screens.waitFor(R.id.personalDetailsFragment)
        assertTrue(loggedIn(screens))
    }

    @Test
    fun setsUpTwoStepVerification() {
        val screens = signedInAtPersonalDetails()
        screens.nav.navigate(R.id.action_configureMfaRequestFragment)
        // With `mfa = true`, the answer is a plain post of the user's credentials.
        Browser.answer(app, mfa = true) { page -> Browser.post(page, "username" to "ann@example.com", "password" to "correct horse") }
        screens.waitFor(R.id.profileFragment)
        assertTrue(loggedIn(screens))
    }

    @Test
    fun changesTheCountry() {
        val screens = signedInAtPersonalDetails()
        // The country list opens on Switzerland (code CH), the country Ann was created with.
        screens.nav.navigate(R.id.action_personalDetailsFragment_to_personalDetailsCountryFragment, bundleOf("countryCode" to "CH"))
        // the list opens at the user's country; the user picks the one below it
        val save = app.getString(R.string.renameprogram_save_buttontitle)
        // Retries until it gets a non-null text: the row after "Switzerland", unless that row is
        // the save button's label.
        val country = loopUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list lays out its rows in frames
            screens.texts().dropWhile { it != "Switzerland" }.getOrNull(1)?.takeIf { it != save }
        }
        screens.click(country)
        screens.click(save)
        screens.waitFor(R.id.personalDetailsFragment)
        // `takeIf { it }` turns false into null, so the loop goes on until the details show the
        // picked country.
        loopUntil { screens.texts().any { it.contains(country) }.takeIf { it } }
    }

    @Test
    fun deletesTheAccount() {
        val screens = signedInAtPersonalDetails()
        screens.nav.navigate(R.id.action_terminateAccountRequestFragment)
        Browser.answer(app) { page ->
            assertEquals("terminate", page.getQueryParameter("prompt"))
            Browser.endSession(page)
        }
        screens.waitFor(R.id.profileFragment)
        assertFalse(loggedIn(screens))
        standIn.addUser("ann@example.com", "new horse", "Ann", "Lee", "ann@example.com", "CH") // the name is free again
    }

    /** Ann signs in on the login screen and opens her personal details from the profile. */
    private fun signedInAtPersonalDetails(): AppScreens {
        // Ann is created for each test and exists only in this test's back end.
        standIn.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
        val screens = AppScreens(R.id.loginRequestFragment, bundleOf("from" to AuthRequestOrigin.PROFILE))
        Browser.answer(app) { page -> Browser.signIn(page, "username" to "ann@example.com", "password" to "correct horse") }
        // Signing in from the profile leads first to the data-logging consent screen, which the
        // test waits for before moving on.
        screens.waitFor(R.id.dataLoggingConsentAfterAuthFragment)
        screens.nav.navigate(R.id.nav_graph_profile)
        screens.nav.navigate(R.id.action_personalDetailsFragment)
        screens.waitFor(R.id.personalDetailsFragment)
        return screens
    }

    /**
     * The AuthViewModel comes from the activity's store, so it is the one the screens use, and
     * only the flow's first value is read.
     */
    private fun loggedIn(screens: AppScreens) =
        runBlocking { ViewModelProvider(screens.activity)[AuthViewModel::class.java].isLoggedInFlow.first() }
}
