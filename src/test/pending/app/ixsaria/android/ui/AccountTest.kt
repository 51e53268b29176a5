package app.ixsaria.android.ui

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
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.StandInSettings

/**
 * The account screens against the back-end stand-in: an account is created on the sign-in
 * service's registration page that the app opens through AppAuth, and the user logs out again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: BackendStandIn

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        standIn = StandInSettings.start(app)
        Browser.install(app)
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun createsAnAccountAndLogsOut() {
        val screens = AppScreens(R.id.nav_graph_create_account, bundleOf("from" to AuthRequestOrigin.ONBOARDING))
        screens.activity.findViewById<Button>(R.id.createaccount_create_btn).performClick()
        Browser.answer(app) { page ->
            assertEquals("create", page.getQueryParameter("prompt"))
            Browser.signIn(page, "username" to "bo@example.com", "password" to "correct horse",
                "firstName" to "Bo", "lastName" to "Lee", "email" to "bo@example.com")
        }
        screens.waitFor(R.id.accountCreatedFragment)
        val auth = ViewModelProvider(screens.activity)[AuthViewModel::class.java]
        assertTrue(runBlocking { auth.isLoggedInFlow.first() })

        screens.nav.navigate(NavGraphDirections.actionGlobalLogoutRequestFragment())
        Browser.answer(app) { page -> Browser.endSession(page) }
        screens.waitFor(R.id.accountCreatedFragment)
        assertFalse(runBlocking { auth.isLoggedInFlow.first() })
    }
}
