/*
 * Checks discovery on its own. searchForHearingAids waits until a single row holds both sides. The
 * test then reads that row's Device from the list adapter and checks the showing activity, the
 * compatibility verdict and both Bluetooth names. No row is tapped, so nothing is paired. The
 * DsAppScreen is closed in finally whatever the outcome.
 */
package com.galvemex.phonak.dsapp.views.discovery

import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.ShadowTaskStackStarts
import com.galvemex.phonak.dsapp.views.discoverpair.DiscoveryThenPairingActivity
import com.galvemex.phonak.dsapp.views.discoverpair.hearingAidList
import com.galvemex.phonak.dsapp.views.discoverpair.searchForHearingAids
import com.galvemex.remotesupport.model.device.Device.Compatibility
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Discovery: the search lists the stand-in pair's two sides in one row, of a supported type. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class,
    ShadowMobileCoreControllerImpl::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class, ShadowTaskStackStarts::class])
class DiscoveryTest {
    @Test
    fun theStandInPairIsListedAsOneSupportedRow() {
        val screen = DsAppScreen()
        try {
            screen.searchForHearingAids()
            // Row 0 and the cast are safe to use here, because searchForHearingAids returns only
            // once the adapter has exactly one Device with both sides set.
            val pair = screen.hearingAidList.adapter.getItem(0) as Device
            assertEquals(DiscoveryThenPairingActivity::class.java, screen.activity.javaClass)
            assertEquals(Compatibility.SUPPORTED, pair.isCompatible())
            // Left comes first, then right, so the names must match in that order.
            assertEquals(listOf("StandIn-L", "StandIn-R"), listOf(pair.leftScannedDevice.bluetoothName, pair.rightScannedDevice.bluetoothName))
        } finally {
            screen.close()
        }
    }
}
