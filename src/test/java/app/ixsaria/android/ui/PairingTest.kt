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
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pairing flow with the stand-in pair: the type assessment (hearing aids with a battery
 * drawer: open it, close it) leads to the discovery, which lists the pair; its pair button selects
 * it, and the pairing screen pairs it; once it says so, Continue moves on to the Bluetooth classic
 * step or the start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class])
class PairingTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }

    @Test
    fun assessesTheTypeDiscoversSelectsAndPairsTheStandInPair() {
        StandInAndroidKeyStore.install()
        StandInRadio.install() // the first call for the application: App.onCreate runs here
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screens = AppScreens(R.id.nav_graph_pairing)

        screens.click(app.getString(R.string.pairing_hi_instructions_type_battery))
        loopUntil { screens.texts().takeIf { app.getString(R.string.pairing_hi_instructions_open_battery_drawer) in it } }
        screens.click(app.getString(R.string.common_action_continue))
        loopUntil { screens.texts().takeIf { app.getString(R.string.pairing_hi_instructions_close_battery_drawer) in it } }
        screens.click(app.getString(R.string.common_action_continue))
        screens.waitFor(R.id.discoveryFragment)

        screens.click(app.getString(R.string.pairing_hi_detected_group_pair_button))
        screens.waitFor(R.id.pairingHiFragment)
        loopUntil { screens.texts().takeIf { app.getString(R.string.pairing_hi_paired_title) in it } }
        screens.click(app.getString(R.string.common_action_continue))
        loopUntil {
            screens.nav.currentDestination?.id?.takeIf { it == R.id.bluetoothClassicFlowFragment || it == R.id.startRequisiteFragment }
        }
    }
}
