package app.ixsaria.android.ui.home

import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.idle
import app.ixsaria.android.ui.rescheduleComposeDispatcher
import app.ixsaria.android.ui.common.programname.EditProgramNameFragment
import app.ixsaria.android.ui.common.programname.EditProgramNameViewModel
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragmentDirections
import app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningFragment
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningViewModel
import app.ixsaria.android.ui.home.programs.HiProgramViewModel
import app.ixsaria.android.ui.home.volume.UserVolumeChangeRequest
import app.ixsaria.android.ui.home.volume.VolumeControlViewModel
import app.ixsaria.domain.models.HiProgramType
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.atomic.AtomicReference

/**
 * The home screen in the running app (App with its Hilt view models and the SDK's repositories,
 * MainActivity's navigation) once the stand-in pair is paired through the SDK session that the app's
 * repositories observe: the low-volume warning first, then the home with its lone volume tab; its
 * volume of both sides and of one side, mute and program switch, then the adjust program screen's
 * treble saved as a new program and named, each read back from the stand-in hearing aids' objects
 * and custom program slot. App starts the SDK session, so this class runs in its own JVM (surefire
 * execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(
    application = App::class,
    shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class],
)
class HomeScreensTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Test
    fun pairedHomeSetsVolumeMuteAndProgramAndSavesTheAdjustedProgramUnderANewName() {
        // A pair of a brand outside the SDK's LDS path: the SDK's remote control runs over the remote-control core.
        val screen = MainAppScreen(StandInProduct(mainBrand = MAIN_BRAND_PHONAK))
        try {
            screen.pair()
            screen.restart() // the app's next start: its components run on the paired pair
            val (left, right) = screen.hearingAids
            screen.navController.navigate(R.id.nav_graph_home)
            loop("the low-volume warning") { screen.fragment is LowVolumeWarningFragment }
            screen.fragment!!.viewModel<LowVolumeWarningViewModel>("viewModel").okClicked()
            loop("the home with its volume tab") { screen.fragment is HomeFragment && "Volume" in screen.describe() }
            screen.settle() // the home that the warning opened, not the one it replaced

            val home = screen.fragment as HomeFragment
            val volume = home.viewModel<VolumeControlViewModel>("volumeControlViewModel")
            val available = volume.getVolumeAvailabilityFlow().latest()
            loop("the volume of both sides available") { available.get()?.values?.count { it } == 2 }
            volume.changeVolume(UserVolumeChangeRequest.Single(4f))
            loop("both hearing aids at volume 4") { listOf(left, right).all { it.value(DeviceObjectId.VOLUME)[0] == 4.toByte() } }

            volume.updateMuteState(true)
            loop("both hearing aids muted") { listOf(left, right).all { it.value(DeviceObjectId.MIC_ATTENUATION)[0] == 1.toByte() } }

            val dual = volume.isInDualModeFlow().latest()
            volume.changeDualModeAndUpdateVolume()
            loop("the volume split") { dual.get() == true }
            volume.changeVolume(UserVolumeChangeRequest.Left(-2f))
            loop("the left hearing aid alone at volume -2") { left.value(DeviceObjectId.VOLUME)[0] == (-2).toByte() }
            assertEquals(4.toByte(), right.value(DeviceObjectId.VOLUME)[0])

            val programs = home.viewModel<HiProgramViewModel>("programViewModel").programListFlow.latest()
            loop("the programs listed") { programs.get()?.size == 2 }
            // The stand-in's programs are its scenario contexts: 0 "speech in quiet", 1 "music".
            home.viewModel<HiProgramViewModel>("programViewModel").activateProgram(programs.get()!!.single { it.programType == HiProgramType.Fitted.MUSIC })
            loop("both hearing aids in the music program") { listOf(left, right).all { it.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] == 1.toByte() } }
            // The hearing aids take the program before the app's remote control reads it back; the adjust screen opened in
            // between would start its adjustment on the program it still takes as active, and never run.
            val sdk = GalvemexMobile.shared
            loop("the app's remote control in the music program") { sdk.getBasicRemoteControlService(sdk.getPairingService()!!.pairedDevices.value)!!.activeProgram.value?.id == 1 }

            // From here frames come as idle() moves the clock: the adjust screen's spinner animates without end.
            ShadowChoreographer.setPaused(true)
            rescheduleComposeDispatcher()
            screen.navController.navigate(HomeFragmentDirections.actionHomeFragmentToAdjustProgramFragment())
            loop("the adjust program screen") { screen.fragment is AdjustProgramFragment }
            val equalization = screen.fragment!!.viewModel<EqualizationViewModel>("equalizationViewModel")
            val adjustable = equalization.isAvailableTriggeredFlow.latest()
            loop("the equalizer available") { adjustable.get() == true }
            equalization.onTrebleChanged(3f)
            // Treble is the third step of the music program's equalizer element.
            loop("both hearing aids' music treble at 3") { listOf(left, right).all { it.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)[10 + 2] == 3.toByte() } }

            screen.navController.navigate(
                AdjustProgramFragmentDirections.actionAdjustProgramFragmentToSaveProgramContentFragment(actionType = SaveProgramContentActionType.SaveAsNew)
            )
            loop("the new program saved and its name asked for") { screen.fragment is EditProgramNameFragment }
            listOf(left, right).forEach {
                // The new program is context 2 of the music scenario, in the toggle sequence, active, with the adjusted
                // treble; the music program is back at its treble.
                assertEquals(2.toByte(), it.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0])
                assertTrue(2.toByte() in it.value(DeviceObjectId.STATIC_TOGGLE_SEQUENCE))
                assertEquals(1.toByte(), it.value(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE)[2])
                assertEquals(3.toByte(), it.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)[20 + 2])
                assertEquals(0.toByte(), it.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)[10 + 2])
            }
            val naming = screen.fragment!!.viewModel<EditProgramNameViewModel>("viewModel")
            val state = runBlocking { naming.editProgramNameScreenStateFlow.first() }
            state.onProgramNameChange("Crisp music")
            state.onSaveClicked()
            loop("the name in both hearing aids' custom program slot") { listOf(left, right).all { "Crisp music" in it.memoryText() } }
            loop("the new program listed under its name") { programs.get()?.any { it.customName == "Crisp music" } == true }
        } finally {
            scope.cancel()
            screen.close()
        }
    }

    private companion object {
        const val MAIN_BRAND_PHONAK: Byte = 1
    }

    private fun StandInHearingAid.value(id: DeviceObjectId): ByteArray = store.value(id)

    /** The hearing aid's memory as text (the device's thread may be writing it: then empty). */
    private fun StandInHearingAid.memoryText(): String =
        runCatching { memory.values.toList().joinToString("") { String(it, Charsets.ISO_8859_1) } }.getOrDefault("")

    /** A view model that the fragment holds in a private property (by viewModels and the like). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.viewModel(property: String): T =
        (javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as T

    private fun <T> Flow<T>.latest(): AtomicReference<T?> = AtomicReference<T?>().also { latest -> scope.launch { collect { latest.set(it) } } }

    private fun loop(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idle()
            Thread.sleep(20)
        }
    }
}
