package app.ixsaria.android.ui.devices

import android.os.BatteryManager
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The firmware update in the running app, from the product information of the paired stand-in pair
 * through the preconditions to the update of both hearing aids (firmware from the back-end stand-in):
 * a side lost during the write is told as an interrupted update, the update again runs to the end and
 * both hearing aids then report the new version. Own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class FirmwareUpdateScreensTest {
    @Test
    fun bothHearingAidsAreUpdatedFromTheProductInformationAndALostSideIsToldAsInterrupted() {
        val screen = MainAppScreen()
        try {
            shadowOf(screen.app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
            screen.pair()
            // The app's next start finds the pair paired and starts its components on it.
            screen.restart()
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            screen.navController.navigate(R.id.action_open_productInformationFragment)
            screen.settle()
            screen.loop("the update offered") { "Stand-in firmware 2.1.0.0" in screen.describe() }
            // Cancel at the warning, then at the checks' results, returns to the one product information.
            screen.click("Update now")
            screen.click("Start update")
            cancel(screen)
            screen.click("Update now")
            screen.click("Start update")
            screen.click("My hearing aids are charged and close to my phone")
            screen.click("Start update")
            screen.loop("the checks passed") { "Ready to update" in screen.describe() }
            cancel(screen)
            screen.click("Update now")
            screen.click("Start update")
            val left = screen.hearingAids[0]
            left.dropLinkOnMemoryWrite(1)
            proceed(screen)
            // The left side's link drops as its firmware is written: the update fails, and the
            // product information tells of the interrupted update and continues it.
            screen.loop("the failed update told", 300) { "The update could not be installed." in screen.describe() }
            screen.click("Cancel")
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.navController.navigate(R.id.action_open_productInformationFragment)
            screen.loop("the interrupted update told") { "Update interrupted" in screen.describe() }
            screen.click("Continue")
            screen.click("My hearing aids are charged and close to my phone")
            screen.click("Continue")
            screen.loop("the update done", 300) { "Your hearing aids have been updated." in screen.describe() }
            val sdkVersions = GalvemexMobile.shared.getPairingService()!!.pairedDevices.value.map { it.productId.firmwareVersion.toString() }
            assertEquals(listOf("2.1.0.0", "2.1.0.0"), sdkVersions)
            screen.click("Done")
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.navController.navigate(R.id.action_open_productInformationFragment)
            screen.loop("both hearing aids on 2.1.0.0 in the product information") { screen.describe().split("2.1.0.0").size == 3 }
            screen.hearingAids.forEach { assertTrue(it.rebootCount > 0) }
        } finally {
            screen.close()
        }
    }

    /** Cancel at an update screen: the update's screens popped under the product information, whose Back goes to the devices. */
    private fun cancel(screen: MainAppScreen) {
        screen.click("Cancel")
        assertEquals(listOf("nav_graph_devices", "devicesFragment", "productInformationFragment"), screen.backStack().dropWhile { it != "nav_graph_devices" })
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.settle()
        assertEquals(R.id.devicesFragment, screen.navController.currentDestination?.id)
        screen.navController.navigate(R.id.action_open_productInformationFragment)
        screen.settle()
    }

    /** From the warning to the update running: the hearing aids confirmed charged and close, the checks passed, Proceed. */
    private fun proceed(screen: MainAppScreen) {
        screen.click("My hearing aids are charged and close to my phone")
        screen.click("Start update")
        screen.loop("the checks passed") { "Ready to update" in screen.describe() }
        screen.click("Proceed")
        assertEquals(R.id.otaRunningUpdateFragment, screen.navController.currentDestination?.id)
    }
}
