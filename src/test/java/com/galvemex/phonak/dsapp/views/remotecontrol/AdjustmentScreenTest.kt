package com.galvemex.phonak.dsapp.views.remotecontrol

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.CustomPresetEditFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home's settings button opens the adjustment screen of the active program, whose treble slider,
 * moved on screen, tunes that program's equalizer on both stand-in hearing aids; saved and named, the
 * tuning is a new program on both, active and shown on the home.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, qualifiers = "w400dp-h800dp", shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class AdjustmentScreenTest {
    @Test
    fun trebleSetOnTheAdjustmentScreenReachesBothHearingAidsAndIsSavedAsANewProgram() {
        val screen = DsAppScreen()
        try {
            pairStandInPair()
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            // .single() fails unless the home holds exactly one remote control fragment; its vm
            // supplies the connection and program state waited on next.
            val vm = screen.fragments.filterIsInstance<RemoteControlFragment>().single().vm
            // Every side must be RC_CONNECTED and activePreset must be set, because the program id
            // is read from it just below.
            waitFor("both sides connected with their programs") { vm.hiConnectionState.all(ConnectionState.RC_CONNECTED) && vm.activePreset != null }
            screen.answerSafetyNoticeAndCoachMarks()
            // This id selects the program's element in the step table checked after the drag.
            val program = vm.activePreset!!.id
            val settings = screen.activity.findViewById<View>(R.id.imv_settings)
            // Settling inside the predicate lets posted main-thread work run on each poll before
            // the enabled state is read.
            waitFor("the settings button enabled") { screen.settle(); settings.isEnabled }
            settings.performClick()
            screen.settle()

            // The result is discarded; .single() only asserts that exactly one adjustment fragment
            // is open.
            screen.fragments.filterIsInstance<PersistableAdjustmentFragment>().single()
            val treble = screen.activity.findViewById<HorizontalSlider>(R.id.treble)
            // width > 0 matters because drag() works out the thumb's pixel position from the
            // width.
            waitFor("the treble slider shown and enabled") { screen.settle(); treble.isShown && treble.isEnabled && treble.width > 0 }
            // x equals the full width, which lies beyond the track's right end (width minus one
            // margin), so the thumb is pushed to the maximum.
            drag(treble, treble.width.toFloat())                                  // to the right: most treble
            // The expected step is byte 7 (3 * 2 + 1) of the first aid's range table, and every
            // aid is compared with this one value.
            val most = screen.hearingAids.first().store.value(DeviceObjectId.X_DOM_EQ_RANGE)[3 * 2 + 1]
            waitFor("the program's treble at its most on both sides") {
                // Each program owns EQ_ELEMENT bytes, so its element starts at 10 * id; for id 2
                // the checked byte is 10 * 2 + 2 = 22.
                screen.hearingAids.all { it.store.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)[EQ_ELEMENT * program + 2] == most }
            }

            // saved as a new program under a name of its own
            screen.fragments.filterIsInstance<PersistableAdjustmentFragment>().single().requireView().findViewById<View>(R.id.btn_save).performClick()
            screen.settle()
            // Naming is a separate fragment; .single() fails if the first save did not open
            // exactly one.
            val naming = screen.fragments.filterIsInstance<CustomPresetEditFragment>().single().requireView()
            naming.findViewById<EditText>(R.id.et_program_name).setText("Bright")
            naming.findViewById<View>(R.id.btn_save).performClick()
            waitFor("the new program active on both sides with the treble, the program back where it was") {
                screen.settle()
                screen.hearingAids.all { aid ->
                    val active = aid.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt()
                    val steps = aid.store.value(DeviceObjectId.X_DOM_EQ_STEP_TABLE)
                    // For example, with original program 1 and new program 4, byte 42 must hold
                    // the maximum and byte 12 must be 0, and 4 != 1 must hold.
                    active != program && steps[EQ_ELEMENT * active + 2] == most && steps[EQ_ELEMENT * program + 2] == 0.toByte()
                }
            }
            // The name typed into the naming fragment must appear among the home's texts, settling
            // on every poll.
            waitFor("the home shows the new program by its name") { screen.settle(); "Bright" in screen.texts() }
            waitFor("the home showing both sides connected") { screen.showsBothSidesConnected }
        } finally {
            screen.close()
        }
    }

    /** A finger on the slider's thumb, moved to [x] and lifted. */
    private fun drag(slider: HorizontalSlider, x: Float) {
        // Touches at mid-height so every event falls inside the slider's vertical bounds.
        val y = slider.height / 2f
        // The track excludes a margin at each end; for example, width 300 with margin 20 gives
        // 260.
        val length = slider.width - 2 * slider.slidingMargin
        // Maps currentValue linearly to pixels; with min 0, max 10 and value 5, the numbers above
        // put the thumb at 20 + 5 * 260 / 10 = 150.
        val thumb = slider.slidingMargin + (slider.currentValue - slider.minimumValue) * length / (slider.maximumValue - slider.minimumValue)
        // Ten equal steps from the thumb to x, the tenth landing on x; from 150 to 300 each step
        // is 15 px.
        val moves = (1..10).map { MotionEvent.ACTION_MOVE to thumb + (x - thumb) * it / 10 }
        (listOf(MotionEvent.ACTION_DOWN to thumb) + moves + (MotionEvent.ACTION_UP to x)).forEach { (action, at) ->
            MotionEvent.obtain(0, 0, action, at, y, 0).also { slider.dispatchTouchEvent(it) }.recycle()
        }
    }

    private companion object {
        const val EQ_ELEMENT = 10                                             // bytes of one X_DOM_EQ_STEP_TABLE element
    }
}
