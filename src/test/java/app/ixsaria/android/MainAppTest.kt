package app.ixsaria.android

import android.view.View
import android.widget.Button
import androidx.lifecycle.Lifecycle
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import app.ixsaria.android.ui.loopUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The main app starts: App with its Hilt component and initializers, then MainActivity at the first screen that its view model picks (the app tour until it is passed, then the legal graph; the fitting session while it keeps the hearing aids disconnected). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class MainAppTest {
    @Test
    fun startOpensTheAppTourUntilItIsPassed() {
        val screen = MainAppScreen()
        try {
            assertTrue(screen.app is App)
            assertTrue(screen.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            // a first start has not passed the app tour, which therefore replaces the legal graph
            assertEquals(R.id.nav_graph_app_tour, screen.navController.currentDestination?.parent?.id)
            assertEquals(R.id.appTourFragment, screen.navController.currentDestination?.id)

            // once the tour is passed (skipped here), the legal screens follow; passed (terms ticked, data logging,
            // FDA information acknowledged), they lead home, under no action bar, where Back leaves the app
            screen.activity.findViewById<Button>(R.id.apptour_finish_btn).performClick()
            screen.settle()
            assertEquals(R.id.nav_graph_legal, screen.navController.currentDestination?.parent?.id)
            screen.click(screen.app.getString(R.string.legalconsent_terms_consent))
            screen.click(screen.app.getString(R.string.legalconsent_terms_button_title))
            waitFor(screen, R.id.legalDataLoggingFragment)
            screen.activity.findViewById<View>(R.id.legalconsent_data_sharing_continue_btn).performClick()
            waitFor(screen, R.id.fdaInformationFragment)
            screen.click(screen.app.getString(R.string.fda_information_button)) // its box, then its button
            screen.click(screen.app.getString(R.string.fda_information_button))
            waitFor(screen, R.id.homeFragment)
            assertNull(screen.activity.supportActionBar)
            screen.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.activity.isFinishing)

            // the next start opens at the legal graph, whose entry, everything accepted, goes on home
            screen.restart()
            assertEquals(R.id.homeFragment, screen.navController.currentDestination?.id)

            // a remote fitting session that disconnected the hearing aids (its screen shown) comes first at the next start
            screen.navController.navigate(R.id.nav_graph_fitting_session)
            screen.settle()
            screen.restart()
            assertEquals(R.id.nav_graph_fitting_session, screen.navController.currentDestination?.parent?.id)
        } finally {
            screen.close()
        }
    }

    private fun waitFor(screen: MainAppScreen, destination: Int) =
        loopUntil { screen.navController.currentDestination?.id?.takeIf { it == destination } }
}
