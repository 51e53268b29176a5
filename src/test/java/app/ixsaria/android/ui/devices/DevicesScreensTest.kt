package app.ixsaria.android.ui.devices

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.devices.tapcontrol.TEST_TAG_LEFT_HI_TAP_CONTROL
import app.ixsaria.android.compose.ui.devices.tapcontrol.TEST_TAG_RIGHT_HI_TAP_CONTROL
import app.ixsaria.android.ui.devices.autoon.AutoOnFragment
import app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationFragment
import app.ixsaria.android.ui.devices.programlist.ProgramListFragment
import app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsFragment
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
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
 * MainActivity's navigation) once the stand-in pair is paired through the app's pairing screens: the devices overview and the product information show both hearing aids
 * (the overview names them from the app's product list and offers find my hearing aids), the
 * program list their programs by name (Music renamed "Garten" in its details, each program then picked on the
 * home reaches both and stays on its program card), and auto-on switched off on the auto-on screen reaches both,
 * as do fixed bandwidth for phone calls and the tap control settings (answering calls kept as set while
 * each side's double tap action changes).
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class DevicesScreensTest {
    @Test
    fun pairedHearingAidsAreShownTheirProgramsListedAndAutoOnPhoneCallsAndTapControlWrittenToThem() {
        val screen = MainAppScreen()
        try {
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            assertEquals(R.id.devicesFragment, screen.navController.currentDestination?.id)
            assertFalse(screen.describe().let { "LEFT" in it && "RIGHT" in it })
            screen.pairThroughScreens()
            // the low-volume warning not shown again: the paired pair's home replaced all below it (the devices
            // and the home the pairing started from) and the warning, so Back from it leaves the app
            screen.click(screen.app.getString(R.string.lowvolumewarning_btn_showagain))
            screen.loop("the home") { screen.navController.currentDestination?.id == R.id.homeFragment }
            assertEquals(listOf("nav_graph", "nav_graph_home", "homeFragment"), screen.backStack())
            screen.navController.navigate(R.id.nav_graph_devices)
            // Both sides show on the overview as soon as the pair is paired, before it connects.
            screen.loop("both sides on the devices overview") { screen.describe().let { "LEFT" in it && "RIGHT" in it } }
            // The pair's product is on the app's lists: the overview names both hearing aids and offers find my hearing aids.
            screen.loop("the hearing aids' names and the find my hearing aids card on the devices overview") {
                screen.describe().let { it.split("Audéo I90-R").size == 3 && it.contains(screen.activity.getString(R.string.devices_card_findmyhearingaids_title), ignoreCase = true) }
            }

            screen.navController.navigate(R.id.action_open_productInformationFragment)
            screen.loop("both hearing aids' product information") {
                screen.describe().let { "Left" in it && "Right" in it && it.split("1.0.0.0").size == 3 }
            }
            assertEquals(R.id.productInformationFragment, screen.navController.currentDestination?.id)

            screen.navController.popBackStack()
            screen.navController.navigate(R.id.action_open_programListFragment)
            screen.settle()
            val programList = (screen.fragment as ProgramListFragment).programListViewModel
            screen.loop("the hearing aids' programs listed by name") {
                programList.programListFlow.value?.flatMap { block -> block.programs.map { it.hiProgramName } } == listOf("Speech in quiet", "Music")
            }

            // Music renamed "Garten" in its details; then each program picked on the home's program sheet reaches
            // both hearing aids and stays on the home's program card, the earlier one picked again too.
            screen.click("Music")
            screen.click("Music")
            screen.loop("its name in the rename field") { screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Music" } }
            screen.type(screen.app.getString(R.string.renameprogram_tableview_title), "Garten")
            screen.click(screen.app.getString(R.string.renameprogram_save_buttontitle))
            screen.loop("Music renamed \"Garten\" in its details") { screen.fragment is ProgramDetailsFragment && "Garten" in screen.texts() }
            repeat(2) { screen.activity.onBackPressedDispatcher.onBackPressed(); screen.settle() }
            screen.click(screen.app.getString(R.string.tab_names_home))
            val title = screen.app.getString(R.string.home_active_program_view_title)
            val card = { screen.nodes().firstNotNullOfOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }?.takeIf { it.first() == title }?.last() } }
            listOf("Garten" to 1, "Speech in quiet" to 0, "Garten" to 1, "Speech in quiet" to 0).forEach { (name, context) ->
                screen.click(title)
                screen.click(name)
                screen.loop("both hearing aids in \"$name\"", seconds = 10) { screen.hearingAids.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] == context.toByte() } }
                val end = System.currentTimeMillis() + 2_000
                screen.loop("two seconds after the pick") { System.currentTimeMillis() > end }
                assertEquals(name, card())
            }

            screen.click(screen.app.getString(R.string.tab_names_devices))
            screen.navController.navigate(R.id.action_open_autoOnFragment)
            screen.settle()
            val autoOn = (screen.fragment as AutoOnFragment).viewModel
            // The SDK's auto-on value is read from the hearing aids, and again after each write.
            val value = GalvemexMobile.shared.getConfigurationService(GalvemexMobile.shared.getPairingService()!!.pairedDevices.value)!!.autoOnFeature.value
            screen.loop("auto-on read as on from the hearing aids") { value.value == AsyncResult.Success<AutoOnState, Any>(AutoOnState.ENABLED) }
            autoOn.onCheckChanged(false)
            screen.loop("auto-on switched off on both hearing aids") { value.value == AsyncResult.Success<AutoOnState, Any>(AutoOnState.DISABLED) }

            // Phone calls: the hearing aids' wide band speech is read as adaptive bandwidth, and
            // fixed bandwidth chosen on the screen is written to both.
            screen.navController.popBackStack()
            screen.navController.navigate(R.id.action_open_bluetoothConfigurationFragment)
            screen.settle()
            val calls = (screen.fragment as BluetoothConfigurationFragment).viewModel
            screen.loop("adaptive bandwidth read from the hearing aids") { calls.isFeatureEnabledLD.value == true }
            screen.click("Fixed bandwidth")
            screen.loop("fixed bandwidth on both hearing aids") { screen.hearingAids.all { it.store.value(DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH)[0] == 0.toByte() } }

            // Tap control: its card shows on the overview; answering calls is switched off on both
            // hearing aids and the left one's double tap set to the voice assistant.
            screen.navController.popBackStack()
            screen.loop("the tap control card") { "Tap control" in screen.describe() }
            screen.navController.navigate(R.id.action_open_tapControlFragment)
            screen.settle()
            screen.click("Answer and end calls")
            screen.loop("answering calls off on both hearing aids") { screen.hearingAids.all { it.store.value(DeviceObjectId.DOUBLE_TAP_CONFIGURATION)[0] == 0.toByte() } }
            screen.click(TEST_TAG_LEFT_HI_TAP_CONTROL)
            screen.click("Voice assistant")
            // Each side's action written keeps answering calls off: the left on the voice assistant, the right off.
            screen.loop("the left double tap on the voice assistant") {
                screen.hearingAids.map { it.store.value(DeviceObjectId.DOUBLE_TAP_CONFIGURATION).toList() } == listOf(listOf<Byte>(0, 1), listOf<Byte>(0, 2))
            }
            screen.click(TEST_TAG_RIGHT_HI_TAP_CONTROL)
            screen.click("Off")
            screen.loop("the right double tap off, answering calls still off on both") {
                screen.hearingAids.map { it.store.value(DeviceObjectId.DOUBLE_TAP_CONFIGURATION).toList() } == listOf(listOf<Byte>(0, 1), listOf<Byte>(0, 0))
            }
        } finally {
            screen.close()
        }
    }
}
