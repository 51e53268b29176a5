/*
 * Each test gets a fresh BackendStandIn with one user, plus a browser package that AppAuth can
 * find. The test taps the sign-in link, and Browser.answer fetches the sign-in page and posts its
 * form with that user's credentials. After the data-logging consent it navigates to the profile
 * graph and polls the Compose texts for the address.
 */
package app.ixsaria.android.ui

import app.ixsaria.android.App
import app.ixsaria.android.R
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.StandInSettings

/**
 * The profile tab: logged out it offers the sign-in, which goes through AppAuth to the back-end
 * stand-in and on to the data-logging consent; back on the profile, it shows the user's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: BackendStandIn

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        standIn = StandInSettings.start(app)
        standIn.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
        Browser.install(app)
    }

    @After
    fun tearDown() {
        // Stops the BackendStandIn, then ends the SDK session. Both run even when the test failed.
        standIn.stop()
        disposeSdk()
    }

    @Test
    fun logsInFromTheProfileAndShowsTheUser() {
        val screens = AppScreens(R.id.nav_graph_profile)
        screens.click(app.getString(R.string.becomemember_alreadyhaveaccount_link))
        Browser.answer(app) { page -> Browser.signIn(page, "username" to "ann@example.com", "password" to "correct horse") }
        screens.waitFor(R.id.dataLoggingConsentAfterAuthFragment)

        screens.nav.navigate(R.id.nav_graph_profile)
        // takeIf turns false into null, so loopUntil keeps idling until some text contains the
        // address, or fails after 60 seconds.
        loopUntil { screens.texts().any { it.contains("ann@example.com") }.takeIf { it } }
        assertTrue(screens.nav.currentDestination?.id == R.id.profileFragment)
    }
}
