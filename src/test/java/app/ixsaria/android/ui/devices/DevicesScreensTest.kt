package app.ixsaria.android.ui.devices

import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.devices.tapcontrol.TEST_TAG_LEFT_HI_TAP_CONTROL
import app.ixsaria.android.ui.devices.autoon.AutoOnFragment
import app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationFragment
import app.ixsaria.android.ui.devices.programlist.ProgramListFragment
import app.ixsaria.android.ui.home.HomeFragment
import app.ixsaria.android.ui.home.HomeFragmentDirections
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragmentDirections
import app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import app.ixsaria.android.ui.home.programs.HiProgramViewModel
import app.ixsaria.android.ui.common.programname.EditProgramNameFragment
import app.ixsaria.domain.models.HiProgramType
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.ixsaria.android.ui.view.map.OsmMapView
import org.osmdroid.views.overlay.Marker
import androidx.appcompat.app.AlertDialog
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The devices screens in the running app (App with its Hilt view models and the SDK's repositories,
 * MainActivity's navigation) once the stand-in pair is paired through the SDK session that the app's
 * repositories observe: the devices overview and the product information show both hearing aids
 * (the overview names them from the app's product list and offers find my hearing aids), the
 * program list their programs by name, and auto-on switched off on the auto-on screen reaches both,
 * as do fixed bandwidth for phone calls and the tap control settings.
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
            screen.pair()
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

            screen.navController.popBackStack()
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
            screen.loop("the left double tap on the voice assistant") {
                screen.hearingAids.map { it.store.value(DeviceObjectId.DOUBLE_TAP_CONFIGURATION)[1] } == listOf<Byte>(1, 2)
            }
        } finally {
            screen.close()
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Test
    @Config(shadows = [ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
    fun programSavedAsNewOnTheHomeIsDeletedFromItsDetails() {
        // A pair of a brand on the remote-control core's path, where the home saves a program as a new one.
        val screen = MainAppScreen(StandInProduct(mainBrand = 1))
        try {
            screen.pair()
            screen.restart()
            screen.navController.navigate(R.id.nav_graph_home)
            screen.click("OK") // the low-volume warning
            screen.loop("the home") { screen.fragment is HomeFragment }
            screen.settle()
            val home = screen.fragment as HomeFragment
            screen.navController.navigate(HomeFragmentDirections.actionHomeFragmentToAdjustProgramFragment())
            screen.loop("the adjust program screen") { screen.fragment is AdjustProgramFragment }
            val equalization = screen.fragment!!.viewModel<EqualizationViewModel>("equalizationViewModel")
            val adjustable = equalization.isAvailableTriggeredFlow.latest()
            screen.loop("the equalizer available") { adjustable.get() == true }
            equalization.onTrebleChanged(3f)
            screen.navController.navigate(
                AdjustProgramFragmentDirections.actionAdjustProgramFragmentToSaveProgramContentFragment(actionType = SaveProgramContentActionType.SaveAsNew)
            )
            screen.loop("the new program saved") { screen.fragment is EditProgramNameFragment }
            // The new program is active, and an active program can't be deleted: the home switches to music.
            val programs = home.viewModel<HiProgramViewModel>("programViewModel").programListFlow.latest()
            screen.loop("the new program listed") { programs.get()?.size == 3 }
            home.viewModel<HiProgramViewModel>("programViewModel").activateProgram(programs.get()!!.single { it.programType == HiProgramType.Fitted.MUSIC })
            screen.loop("both hearing aids in the music program") { screen.hearingAids.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] == 1.toByte() } }

            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            screen.navController.navigate(R.id.action_open_programListFragment)
            screen.settle()
            val list = (screen.fragment as ProgramListFragment).programListViewModel
            val names = { list.programListFlow.value?.flatMap { block -> block.programs.map { it.hiProgramName } } }
            screen.loop("the new program in the list") { names()?.size == 3 }
            screen.click(names()!!.last())
            screen.click("Delete program")
            screen.loop("the question whether to delete") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            screen.loop("the program gone from both hearing aids") {
                screen.hearingAids.all { 2.toByte() !in it.store.value(DeviceObjectId.STATIC_TOGGLE_SEQUENCE) }
            }
            screen.loop("back at the list without it") {
                (screen.fragment as? ProgramListFragment)?.programListViewModel?.programListFlow?.value
                    ?.flatMap { block -> block.programs.map { it.hiProgramName } } == listOf("Speech in quiet", "Music")
            }
        } finally {
            scope.cancel()
            screen.close()
        }
    }

    @Test
    fun findMyHearingAidsShowsTheLastPlaceAndAddressOfTheSideOutOfReach() {
        val screen = MainAppScreen()
        try {
            screen.pair()
            screen.restart() // the app's next start: its components run on the paired pair
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            screen.navController.navigate(R.id.action_open_findMyHearingAidsFragment)
            screen.settle()
            screen.click("Find my hearing aids") // its switch
            // The phone's place, once the app follows it.
            val phone = shadowOf(screen.app.getSystemService(LocationManager::class.java))
            screen.loop("the app following the phone's place") { phone.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
            phone.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 47.3769
                longitude = 8.5417
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Once laid out, the map shows both hearing aids at that place (one pin for both), the list both with the user.
            val pinOfBoth = { screen.activity.findViewById<OsmMapView>(R.id.map).overlays.filterIsInstance<Marker>().any { it.title == "MERGED" && it.position.latitude == 47.3769 } }
            screen.loop("both hearing aids on the map and with the user") { screen.frame(); pinOfBoth() && screen.texts().count { it.endsWith("With you") } == 2 }
            StandInRadio.keepOutOfReach(screen.hearingAids[1])
            screen.loop("the right hearing aid's last place and its address") { screen.frame(); screen.texts().any { it.endsWith("47.37690 N, 8.54170 E") } }
            assertTrue(pinOfBoth())
            StandInRadio.bringBack(screen.hearingAids[1])
        } finally {
            screen.close()
        }
    }

    /** A view model that the fragment holds in a private property (by viewModels and the like). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.viewModel(property: String): T =
        (javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as T

    private fun <T> Flow<T>.latest(): AtomicReference<T?> = AtomicReference<T?>().also { latest -> scope.launch { collect { latest.set(it) } } }
}
