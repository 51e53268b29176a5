package app.ixsaria.android.background

import androidx.core.os.bundleOf
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import app.ixsaria.android.ui.Browser
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A country changed in the personal details is stored by the app and sent by its background user
 * sync (WorkManager's `sync_user`, waiting for the network) to the back end's user record.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class CountrySyncTest {
    @Test
    fun countryChangedInThePersonalDetailsReachesTheUserRecord() {
        val screen = MainAppScreen()
        try {
            screen.backEnd.addUser("ann@example.com", "correct horse", "Ann", "Lee", "ann@example.com", "CH")
            Browser.install(screen.app)
            screen.navController.navigate(R.id.loginRequestFragment, bundleOf("from" to AuthRequestOrigin.PROFILE))
            Browser.answer(screen.app) { page -> Browser.signIn(page, "username" to "ann@example.com", "password" to "correct horse") }
            screen.loop("signed in") { screen.navController.currentDestination?.id == R.id.dataLoggingConsentAfterAuthFragment }
            screen.navController.navigate(R.id.nav_graph_profile)
            screen.navController.navigate(R.id.action_personalDetailsFragment)
            screen.settle()
            screen.navController.navigate(R.id.action_personalDetailsFragment_to_personalDetailsCountryFragment, bundleOf("countryCode" to "CH"))
            // the list opens at the user's country; the user picks the one below it and saves
            val save = screen.app.getString(R.string.renameprogram_save_buttontitle)
            var country: String? = null
            screen.loop("the countries listed") {
                screen.frame()
                country = screen.texts().dropWhile { it != "Switzerland" }.getOrNull(1)?.takeIf { it != save }
                country != null
            }
            screen.click(country!!)
            screen.click(save)
            screen.loop("the new country in the back end's user record") {
                screen.backEnd.user("ann@example.com")?.get("country")?.asString.let { it != null && it != "CH" }
            }
        } finally {
            screen.close()
        }
    }
}
