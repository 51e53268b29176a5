package com.galvemex.phonak.dsapp.views.remotecontrol

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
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

/**
 * The second app's home once paired: its navigator opens RemoteControlActivity, whose remote control
 * (the SDK's, over the stand-in core) reaches the stand-in pair through mobilecore's bridge; the
 * volume and the program set on the screen reach both hearing aids.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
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
            assertEquals(RemoteControlActivity::class.java, screen.activity.javaClass)
            val fragment = screen.fragments.filterIsInstance<RemoteControlFragment>().single()
            val vm = fragment.vm
            waitFor("both sides connected with their programs") {
                vm.hiConnectionState.all(ConnectionState.RC_CONNECTED) && vm.presets.size == 2 && vm.activePreset != null
            }

            vm.setCombinedVcVolumeFromView(3f)
            waitFor("volume written to both sides") { screen.hearingAids.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == 3 } }

            val other = vm.presets.first { it.id != vm.activePreset!!.id }
            vm.setActivePresetFromView(other)
            waitFor("program switched on both sides") {
                screen.hearingAids.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() == other.id }
            }
            waitFor("the screen shows the program") { vm.activePreset?.id == other.id }
            screen.settle()
            assertTrue(screen.texts().toString(), other.displayName in screen.texts())
        } finally {
            screen.close()
        }
    }
}
