package com.galvemex.distancesupport.remotecontrol

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.distancesupport.HearingAidsSide
import com.galvemex.distancesupport.remotecontrol.viewmodels.RemoteControlViewModel
import com.galvemex.distancesupport.setSecondAppModels
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The second app's remote control screen model over the remote-control core (here the stand-in
 * core) and a stand-in pair: it lists the programs and the volume, and the volume and the program
 * set through it reach both hearing aids. The screen's connection manager has no devices of its own
 * here (see [StandInRemoteControlSession]), so both sides count as NO_DEVICE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
class RemoteControlViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = StandInRemoteControlSession(context)

    @After
    fun tearDown() = session.dispose()

    @Test
    fun volumeAndProgramThroughTheViewModel() {
        setSecondAppModels(context, HearingAidsSide())
        val vm = RemoteControlViewModel(EventNotifierToken(), session.connectedRemoteControl(), RemoteControlConnectionManager(), context)
        vm.start()
        session.waitFor("programs and volume shown") { vm.presets.size == 2 && vm.activePresetVolume != null }
        assertTrue(vm.presetActivationEnabled)

        vm.setCombinedActivePresetVolumeValue(3f)
        session.waitFor("volume written") { session.pair.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == 3 } }
        session.waitFor("volume shown") { vm.activePresetVolume?.let { it.defactoLValue.value == 3f && it.defactoRValue.value == 3f } == true }

        val other = vm.presets.first { it.index != vm.activePresetIndex }
        vm.setActivePreset(other.index)
        session.waitFor("program switched") { session.pair.all { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() == 1 } }
        session.waitFor("active program shown") { vm.activePresetIndex == other.index }
        vm.stop()
        assertEquals(other.displayName, vm.presets[vm.activePresetIndex].displayName)
    }
}
