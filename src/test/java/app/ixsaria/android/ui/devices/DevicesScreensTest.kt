package app.ixsaria.android.ui.devices

import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.devices.autoon.AutoOnFragment
import app.ixsaria.android.ui.devices.programlist.ProgramListFragment
import app.ixsaria.android.ui.idle
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The devices screens in the running app (App with its Hilt view models and the SDK's repositories,
 * MainActivity's navigation) once the stand-in pair is paired through the SDK session that the app's
 * repositories observe: the devices overview and the product information show both hearing aids,
 * the program list their programs by name, and auto-on switched off on the auto-on screen reaches both.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class DevicesScreensTest {
    @Test
    fun pairedHearingAidsAreShownOnTheOverviewInTheProductInformationTheirProgramsListedAndAutoOnSwitchedOff() {
        val screen = MainAppScreen()
        try {
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            assertEquals(R.id.devicesFragment, screen.navController.currentDestination?.id)
            assertFalse(screen.describe().let { "LEFT" in it && "RIGHT" in it })
            pair(GalvemexMobile.shared)
            // Both sides show on the overview as soon as the pair is paired, before it connects.
            loop("both sides on the devices overview") { screen.describe().let { "LEFT" in it && "RIGHT" in it } }

            screen.navController.navigate(R.id.action_open_productInformationFragment)
            loop("both hearing aids' product information") {
                screen.describe().let { "Left" in it && "Right" in it && it.split("1.0.0.0").size == 3 }
            }
            assertEquals(R.id.productInformationFragment, screen.navController.currentDestination?.id)

            screen.navController.popBackStack()
            screen.navController.navigate(R.id.action_open_programListFragment)
            screen.settle()
            val programList = (screen.fragment as ProgramListFragment).programListViewModel
            loop("the hearing aids' programs listed by name") {
                programList.programListFlow.value?.flatMap { block -> block.programs.map { it.hiProgramName } } == listOf("Speech in quiet", "Music")
            }

            screen.navController.popBackStack()
            screen.navController.navigate(R.id.action_open_autoOnFragment)
            screen.settle()
            val autoOn = (screen.fragment as AutoOnFragment).viewModel
            // The SDK's auto-on value is read from the hearing aids, and again after each write.
            val value = GalvemexMobile.shared.getConfigurationService(GalvemexMobile.shared.getPairingService()!!.pairedDevices.value)!!.autoOnFeature.value
            loop("auto-on read as on from the hearing aids") { value.value == AsyncResult.Success<AutoOnState, Any>(AutoOnState.ENABLED) }
            autoOn.onCheckChanged(false)
            loop("auto-on switched off on both hearing aids") { value.value == AsyncResult.Success<AutoOnState, Any>(AutoOnState.DISABLED) }
        } finally {
            screen.close()
        }
    }

    /** Discovers and pairs the stand-in pair through the SDK session that the app's repositories observe. */
    private fun pair(sdk: GalvemexMobile) {
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        loop("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()
        var paired: AsyncResult<Unit, *>? = null
        sdk.getPairingService()!!.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        loop("pairing done") { paired != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), paired)
    }

    private fun loop(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idle() // the clock moves on with the time waited: frames come (MainAppScreen pauses the choreographer)
            Thread.sleep(20)
        }
    }
}
