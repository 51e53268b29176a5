package app.ixsaria.android.ui.devices

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.ui.common.programname.EditProgramNameFragment
import app.ixsaria.android.ui.devices.programlist.ProgramListFragment
import app.ixsaria.android.ui.home.HomeFragment
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningFragment
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment
import app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * An own program in the running app, with a pair of a brand on the remote-control core's path (where
 * the home saves programs), paired through the app's pairing screens: Adjust, from the home's active
 * program, opens with no dialog and loads; the adjusted program is saved as a new one and named; Adjust
 * opens and loads again after the save and after leaving it with Back; the own program is deleted
 * from its details (the devices tab's Programs) and leaves both hearing aids and the program list, Back
 * from which goes to the devices tab. App starts
 * the SDK session, so this
 * class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(
    application = App::class,
    shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class],
)
class DeleteProgramScreensTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Test
    fun programAdjustedAndSavedAsOwnOnTheHomeIsDeletedFromItsDetails() {
        val screen = MainAppScreen(StandInProduct(mainBrand = 1))
        try {
            screen.pairThroughScreens()
            backHome(screen)
            // the home's volume slider (-8..8) stops on whole values: 16 intervals
            val volume = { screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == -8f..8f } }
            screen.loop("the home's volume slider") { volume() != null }
            assertEquals(15, volume()!!.config[SemanticsProperties.ProgressBarRangeInfo].steps)
            openAdjust(screen)
            trebleOnTheEqualizerSlider(screen, 3f)
            screen.click(screen.app.getString(R.string.remotecontrol_eadjust_button_save))
            screen.loop("the new program saved and its name asked for") { screen.fragment is EditProgramNameFragment }
            screen.loop("the suggested name in its field") { screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.isNotEmpty() == true } }
            screen.type(screen.app.getString(R.string.renameprogram_tableview_title), "Crisp")
            screen.click(screen.app.getString(R.string.renameprogram_save_buttontitle))
            screen.loop("the program saved") { screen.app.getString(R.string.remotecontrol_program_result_save_title) in screen.texts() }
            screen.click(screen.app.getString(R.string.remotecontrol_program_result_button))
            backHome(screen)
            // the home's program card shows the saved name at once, as Adjust's title does below
            screen.loop("the home's program card showing \"Crisp\"", seconds = 5) { "Crisp" in screen.texts() }
            // Adjust opens and loads again after the save, and again after leaving it with Back
            repeat(2) {
                openAdjust(screen)
                // its title names the saved program (the toolbar's text, which its heading's semantics don't carry)
                val title = (screen.fragment as AdjustProgramFragment).adjustProgramViewModel.titleFlow.latest()
                screen.loop("Adjust titled \"Crisp\"", seconds = 5) { title.get() == "Crisp" }
                screen.activity.onBackPressedDispatcher.onBackPressed()
                backHome(screen)
            }
            // The new program is active, and an active program can't be deleted: the home switches to music.
            screen.click(screen.app.getString(R.string.home_active_program_view_title))
            screen.click("Music")
            screen.loop("both hearing aids in the music program") { screen.hearingAids.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] == 1.toByte() } }

            screen.click(screen.app.getString(R.string.tab_names_devices))
            screen.click(screen.app.getString(R.string.devices_card_deviceprograms_title))
            screen.loop("the program list") { screen.fragment is ProgramListFragment }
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
            // that list took the place of the deleted program's details and of the list they were opened from:
            // Back goes to the devices overview, where the list was opened
            assertEquals(listOf("nav_graph", "nav_graph_home", "homeFragment", "nav_graph_devices", "devicesFragment", "programListFragment"),
                screen.backStack())
            screen.activity.onBackPressedDispatcher.onBackPressed()
            screen.loop("the devices overview") { screen.navController.currentDestination?.id == R.id.devicesFragment }
        } finally {
            scope.cancel()
            screen.close()
        }
    }

    /** Back on the home, past its low-volume warning (the pair's volume stays low). */
    private fun backHome(screen: MainAppScreen) {
        screen.settle()
        if (screen.fragment is LowVolumeWarningFragment) screen.click("OK")
        screen.loop("the home") { screen.fragment is HomeFragment }
        screen.settle()
    }

    /** Adjust from the home's active program: its settings load, and no dialog tells of changes made outside the app. */
    private fun openAdjust(screen: MainAppScreen): EqualizationViewModel {
        screen.click(screen.app.getString(R.string.home_active_program_view_title))
        screen.click(screen.app.getString(R.string.home_active_program_bottom_sheet_button))
        screen.loop("the adjust program screen") { screen.fragment is AdjustProgramFragment }
        val equalization = screen.fragment!!.viewModel<EqualizationViewModel>("equalizationViewModel")
        val adjustable = equalization.isAvailableTriggeredFlow.latest()
        screen.loop("the adjust program screen's settings loaded") {
            adjustable.get() == true && screen.app.getString(R.string.eadjust_load_wait_title) !in screen.texts()
        }
        val end = System.currentTimeMillis() + 2_000
        screen.loop("two seconds on the loaded screen") { System.currentTimeMillis() > end }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        return equalization
    }

    /**
     * Sets the equalizer presets' treble slider to [value]: it stops on whole values, and shows the value that
     * both hearing aids get (the third step of the active program's equalizer element).
     */
    private fun trebleOnTheEqualizerSlider(screen: MainAppScreen, value: Float) {
        screen.click(screen.app.getString(R.string.remotecontrol_eadjust_modifier_presets_accessibility))
        val description = screen.app.getString(R.string.remotecontrol_eadjust_modifier_equalizer_treble_accessibility)
        val slider = {
            screen.nodes().firstOrNull {
                it.config.getOrNull(SemanticsProperties.StateDescription) == description && SemanticsActions.SetProgress in it.config &&
                    SemanticsProperties.Disabled !in it.config
            }
        }
        screen.loop("the treble slider") { slider() != null }
        slider()!!.config[SemanticsActions.SetProgress].action!!(value)
        screen.loop("both hearing aids' treble at $value") {
            screen.hearingAids.all { it.store.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)[10 * it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0] + 2] == value.toInt().toByte() }
        }
        screen.loop("the treble slider showing $value, on whole steps", seconds = 5) {
            slider()?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo(value, -6f..6f, 11)
        }
    }

    /** A view model that the fragment holds in a private property (by viewModels and the like). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.viewModel(property: String): T =
        (javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as T

    private fun <T> Flow<T>.latest(): AtomicReference<T?> = AtomicReference<T?>().also { latest -> scope.launch { collect { latest.set(it) } } }
}
