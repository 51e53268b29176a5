/*
 * Runs the app under Robolectric from pairing to RemoteControlActivity and checks that the home
 * screen's controls change the values stored in the paired hearing aids. Once the popups are
 * answered, dragging the centre slider must set VOLUME to the loudest value on every aid. After
 * splitting, the left slider must set only the left aid to the softest value. A program chosen
 * through the view model must become ACTIVE_SCENARIO_CONTEXT on both aids and then appear on
 * screen. Each stage waits for the previous one, because later steps read the state it produces.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol

import com.galvemex.communicationtypes.generated.DeviceObjectId
import android.view.View
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.VolumeSlider
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog


/**
 * The second app's home once paired: its navigator opens RemoteControlActivity, whose remote control
 * (the SDK's, over the stand-in core) reaches the stand-in pair through mobilecore's bridge; the
 * volume set with the screen's slider reaches both hearing aids, split each side's, and the program
 * set on the screen both.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, qualifiers = "w400dp-h800dp", shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class RemoteControlActivityTest {
    @Test
    fun volumeAndProgramFromTheHomeScreenReachBothHearingAids() {
        val screen = DsAppScreen()
        try {
            pairStandInPair()
            // once paired, the setup's last step leads home
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, screen.app)
            screen.settle()
            // Compares exact classes, so a subclass of RemoteControlActivity would fail this
            // check.
            assertEquals(RemoteControlActivity::class.java, screen.activity.javaClass)
            val fragment = screen.fragments.filterIsInstance<RemoteControlFragment>().single()
            val vm = fragment.vm
            // Two presets and a non-null activePreset are needed later, where the one preset that
            // is not active gets chosen.
            waitFor("both sides connected with their programs") {
                vm.hiConnectionState.all(ConnectionState.RC_CONNECTED) && vm.presets.size == 2 && vm.activePreset != null
            }
            screen.leaveAndReturn()                                                // away and back with the Safety notice up
            // Counts the showing dialogs that contain the Safety notice's check box; exactly one
            // means that coming back did not add a second notice.
            assertEquals("one Safety notice", 1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.check_box_popup_check_box) != null })
            screen.answerSafetyNoticeAndCoachMarks()
            waitFor("the home showing both sides connected") { screen.showsBothSidesConnected }

            val sliders = screen.activity.findViewById<View>(R.id.rc_slider_group)
            val center = sliders.findViewById<VolumeSlider>(R.id.vsc_center_slider)
            screen.settle()
            // drag derives the thumb position from the slider's height, so this waits until layout
            // has given it a non-zero height.
            waitFor("the centre slider enabled") { screen.settle(); center.isEnabled && center.height > 0 }
            drag(center, 0f)                                                       // to the top: loudest
            // VOLUME_RANGE is read from the first aid only, with index 0 taken as softest and
            // index 1 as loudest.
            val (softest, loudest) = screen.hearingAids.first().store.value(DeviceObjectId.VOLUME_RANGE).let { it[0].toInt() to it[1].toInt() }
            waitFor("the slider's volume on both sides") { screen.hearingAids.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == loudest } }

            screen.activity.findViewById<View>(R.id.btn_split).performClick()
            val left = sliders.findViewById<VolumeSlider>(R.id.vsc_left_slider)
            waitFor("the left slider shown and enabled") { screen.settle(); left.isShown && left.isEnabled && left.height > 0 }
            // A y equal to the view's height lies below the track's lower end, which sits at
            // height minus slidingMargin.
            drag(left, left.height.toFloat())                                      // to the bottom: softest
            // partition puts LEFT aids in the first list and all others in the second; single()
            // demands exactly one in each.
            val (leftAid, rightAid) = screen.hearingAids.partition { it.side == StandInProduct.LEFT }.let { (l, r) -> l.single() to r.single() }
            waitFor("the left slider's volume on the left side only") { leftAid.store.value(DeviceObjectId.VOLUME)[0].toInt() == softest }
            // The right aid keeps the loudest value set by the centre slider, which shows the
            // split change stayed on one side.
            assertEquals(loudest, rightAid.store.value(DeviceObjectId.VOLUME)[0].toInt())

            // With two presets, this is the only one that is not active.
            val other = vm.presets.first { it.id != vm.activePreset!!.id }
            vm.setActivePresetFromView(other)
            waitFor("program switched on both sides") {
                screen.hearingAids.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() == other.id }
            }
            waitFor("the screen shows the program") { vm.activePreset?.id == other.id }
            screen.settle()
            // The screen's texts are used as the failure message.
            assertTrue(screen.texts().toString(), other.displayName in screen.texts())
            assertTrue("the settings button enabled", screen.activity.findViewById<View>(R.id.imv_settings).isEnabled)
        } finally {
            screen.close()
        }
    }
}
