package app.ixsaria.android

import android.widget.Button
import androidx.lifecycle.Lifecycle
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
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

            // once the tour is passed (skipped here), the next start opens at the legal graph
            screen.activity.findViewById<Button>(R.id.apptour_finish_btn).performClick()
            screen.settle()
            screen.restart()
            assertEquals(R.id.nav_graph_legal, screen.navController.currentDestination?.parent?.id)

            // a remote fitting session that disconnected the hearing aids (its screen shown) comes first at the next start
            screen.navController.navigate(R.id.nav_graph_fitting_session)
            screen.settle()
            screen.restart()
            assertEquals(R.id.nav_graph_fitting_session, screen.navController.currentDestination?.parent?.id)
        } finally {
            screen.close()
        }
    }
}
