package app.ixsaria.android.ui

import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pairing flow with the stand-in pair, from the home's "Pair hearing aids" in the running app:
 * the type assessment (hearing aids with a battery drawer: open it, close it) leads to the
 * discovery, which lists the pair; its pair button selects it, and the pairing screen pairs it; once
 * it says so, Continue opens the Bluetooth classic step, whose instructions open and whose Skip
 * leads on to the start requisite's questions and then to the home with the pair paired (which warns
 * that the pair's volume is low).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class PairingTest {
    @Test
    fun pairsTheStandInPairFromTheHomeAndSkippingStreamingLeadsBackHome() {
        val screen = MainAppScreen()
        try {
            screen.pairThroughScreens()
            assertEquals(R.id.homeFragment, screen.navController.previousBackStackEntry?.destination?.id)
            assertEquals(2, GalvemexMobile.shared.getPairingService()!!.pairedDevices.value.size)
        } finally {
            screen.close()
        }
    }
}
