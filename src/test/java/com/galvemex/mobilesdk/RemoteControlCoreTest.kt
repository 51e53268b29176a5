/*
 * Drives an SDK session's basic remote-control service against a two-device StandInRadio pair
 * built with a non-default main brand, with the Bluetooth device, core bootstrapper and
 * remote-control factory shadowed. The test starts the service, writes volume 3 to both sides and
 * checks each device's store before the service's own value, then switches to whichever listed
 * program is not active and checks each store's active scenario context. Each step polls through
 * waitFor, because results arrive on the SDK's handler thread and through main-looper work.
 */
package com.galvemex.mobilesdk

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's remote control for a brand outside the LDS path (RemoteControlImpl over the
 * remote-control core, here the stand-in core) against a stand-in pair of that brand: the volume
 * and the program are changed on both hearing aids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
class RemoteControlCoreTest {
    /**
     * Declared before session, so the radio and keystore are installed before the SDK session
     * below is configured and looks for devices.
     */
    private val pair: List<StandInHearingAid> =
        StandInRadio.install(StandInProduct(mainBrand = MAIN_BRAND_PHONAK)).also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession()
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
    }

    @Test
    fun volumeAndProgramChangeThroughTheRemoteControlCore() {
        val remoteControl = sdk.getBasicRemoteControlService(session.pairedDevices())!!
        remoteControl.start()
        // Both sides start at 0.0, so seeing that value shows the service has read each device
        // before anything is written.
        waitFor("volume read from both sides") { remoteControl.vcVolume.value.value == SideRelatedPair(0.0, 0.0) }

        var set: AsyncResult<Unit, *>? = null
        remoteControl.vcVolume.setValue(SideRelatedPair(3.0, 3.0)) { set = it }
        waitFor("volume written") { pair.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == 3 } }
        // Compared only after both stores hold 3, so the write has reached both devices when the
        // callback's result is checked.
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), set)
        waitFor("volume shown") { remoteControl.vcVolume.value.value == SideRelatedPair(3.0, 3.0) }

        waitFor("both programs listed") { remoteControl.programs.value.size == 2 }
        val music = remoteControl.programs.value.first { it != remoteControl.activeProgram.value }
        var switched: AsyncResult<Unit, *>? = null
        remoteControl.setActiveProgram(music) { switched = it }
        waitFor("program switched") { switched != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), switched)
        // Checked directly after the callback reports, without polling: both devices' stores must
        // already hold context 1 by then.
        assertEquals(listOf(1, 1), pair.map { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() })
        waitFor("active program shown") { remoteControl.activeProgram.value == music }
    }

    private companion object {
        const val MAIN_BRAND_PHONAK: Byte = 1
    }
}
