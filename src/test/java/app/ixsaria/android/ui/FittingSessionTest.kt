/*
 * Starts AppScreens at the fitting-session graph and taps the Compose element carrying the connect
 * label. It then waits until the current destination's parent is the home graph.
 */
package app.ixsaria.android.ui

import app.ixsaria.android.App
import app.ixsaria.android.R
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The remote fitting session screen: once the session is over, its button connects the hearing aids again from home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowDBUtils::class])
class FittingSessionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Runs after each test, failed or not. runCatching in disposeSdk turns a failing
        // GalvemexMobile.shared into null, so there is nothing to dispose.
        disposeSdk()
    }

    @Test
    fun connectButtonOpensHome() {
        StandInAndroidKeyStore.install()
        val screens = AppScreens(R.id.nav_graph_fitting_session)
        screens.click(app.getString(R.string.devices_connectionmanagement_fittingsession_button_connection))
        loopUntil { screens.nav.currentDestination?.parent?.id?.takeIf { it == R.id.nav_graph_home } }
    }
}
