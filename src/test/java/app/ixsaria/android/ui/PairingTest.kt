package app.ixsaria.android.ui

import android.Manifest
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
import org.robolectric.Shadows.shadowOf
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
            val app = screen.app
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // the start's screens end at home
            screen.navController.navigate(R.id.nav_graph_home)
            screen.settle()
            screen.click(app.getString(R.string.pair_hearing_aids_start_button))

            screen.click(app.getString(R.string.pairing_hi_instructions_type_battery))
            loopUntil { screen.texts().takeIf { app.getString(R.string.pairing_hi_instructions_open_battery_drawer) in it } }
            screen.click(app.getString(R.string.common_action_continue))
            loopUntil { screen.texts().takeIf { app.getString(R.string.pairing_hi_instructions_close_battery_drawer) in it } }
            screen.click(app.getString(R.string.common_action_continue))
            waitFor(screen, R.id.discoveryFragment)

            screen.click(app.getString(R.string.pairing_hi_detected_group_pair_button))
            waitFor(screen, R.id.pairingHiFragment)
            loopUntil { screen.texts().takeIf { app.getString(R.string.pairing_hi_paired_title) in it } }
            screen.click(app.getString(R.string.common_action_continue))
            waitFor(screen, R.id.bluetoothClassicFlowFragment)

            screen.click(app.getString(R.string.non_ctkd_primary_button))
            loopUntil { screen.texts().takeIf { app.getString(R.string.non_ctkd_instructions_title) in it } }
            screen.click(app.getString(R.string.common_action_skip))
            // the start requisite asks once what the paired pair needs: notifications, connection management, find my hearing aids
            waitFor(screen, R.id.startRequisiteFragment)
            loopUntil { screen.texts().takeIf { app.getString(R.string.notification_permissions_title) in it } }
            screen.click(app.getString(R.string.notification_permissions_secondary_button_title))
            loopUntil { screen.texts().takeIf { app.getString(R.string.connectionmanagement_header) in it } }
            screen.click(app.getString(R.string.connectionmanagement_button_primary))
            loopUntil { screen.texts().takeIf { app.getString(R.string.pairing_locationprompt_title) in it } }
            screen.click(app.getString(R.string.common_action_skip))
            // the home, with the pair's volume low, opens its low-volume warning over itself
            waitFor(screen, R.id.lowVolumeWarningFragment)
            assertEquals(R.id.homeFragment, screen.navController.previousBackStackEntry?.destination?.id)
            assertEquals(2, GalvemexMobile.shared.getPairingService()!!.pairedDevices.value.size)
        } finally {
            screen.close()
        }
    }

    private fun waitFor(screen: MainAppScreen, destination: Int) =
        loopUntil { screen.navController.currentDestination?.id?.takeIf { it == destination } }
}
