package com.galvemex.phonak.dsapp.views.remotecontrol

import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.model.device.Device
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.pairing.PairingObserver
import com.galvemex.remotesupport.model.scan.ScanObserver
import com.galvemex.remotesupport.model.scan.ScannedDevice
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.CopyOnWriteArrayList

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
            waitFor("volume written to both sides") { screen.pair.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == 3 } }

            val other = vm.presets.first { it.id != vm.activePreset!!.id }
            vm.setActivePresetFromView(other)
            waitFor("program switched on both sides") {
                screen.pair.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() == other.id }
            }
            waitFor("the screen shows the program") { vm.activePreset?.id == other.id }
            screen.settle()
            assertTrue(screen.texts().toString(), other.displayName in screen.texts())
        } finally {
            screen.close()
        }
    }

    /** Scans and pairs the stand-in pair through the app's own scan and pairing models. */
    private fun pairStandInPair() {
        StandInAndroidKeyStore.install()
        val scanned = CopyOnWriteArrayList<ScannedDevice>()
        val scan = object : ScanObserver {
            override fun initializeScan(state: GeneralStatus.GeneralState, scannedDevices: MutableList<ScannedDevice>?): Boolean { scannedDevices?.let { scanned += it }; return true }
            override fun onDidChangeScan(state: GeneralStatus.GeneralState, error: RemoteSupportError?) {}
            override fun onDidAdd(scannedDevice: ScannedDevice) { scanned += scannedDevice }
            override fun onDidRemove(scannedDevice: ScannedDevice) {}
            override fun onDidPressButton(scannedDevice: ScannedDevice) {}
        }
        Factory.scan!!.bindObserver(scan)
        waitFor("both hearing aids found") { scanned.size == 2 }
        Factory.scan!!.unbindObserver(scan)
        val paired = CopyOnWriteArrayList<Device>()
        val pairing = object : PairingObserver {
            override fun initializePairing(devices: MutableList<Device>?) = true
            override fun didAddPairedDevice(device: Device, rendezvousId: String?) { paired += device }
            override fun didRemovePairedDevice(device: Device?) {}
            override fun didFailPairScannedDevice(scannedDevice: ScannedDevice?, error: RemoteSupportError?) = error("pairing failed: $error")
        }
        Factory.pairing!!.bindObserver(pairing)
        scanned.forEach { Factory.pairing!!.pair(it) }
        waitFor("both hearing aids paired") { paired.size == 2 }
        Factory.pairing!!.unbindObserver(pairing)
    }

    /** Lets the main looper and the app's threads run until [done] or 60 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
