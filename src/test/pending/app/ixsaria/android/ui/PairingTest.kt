package app.ixsaria.android.ui

import android.Manifest
import app.ixsaria.android.App
import app.ixsaria.android.R
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pairing flow with the stand-in pair: the discovery lists the pair, its pair button selects
 * it, and the pairing screen pairs it and moves on to the Bluetooth classic step or the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class])
class PairingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun discoversSelectsAndPairsTheStandInPair() {
        StandInRadio.install()
        StandInAndroidKeyStore.install()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screens = AppScreens(R.id.nav_graph_pairing, nested = R.id.nav_graph_pairing to R.id.discoveryFragment)

        screens.click(app.getString(R.string.pairing_hi_detected_group_pair_button))
        screens.waitFor(R.id.pairingHiFragment)
        loopUntil {
            screens.nav.currentDestination?.id?.takeIf { it == R.id.bluetoothClassicFlowFragment || it == R.id.startRequisiteFragment }
        }
    }
}
