package com.galvemex.mobilesdk

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's own device path (NATIVE mobile core, LDS remote control) against the stand-in pair:
 * the pair is found, paired, connected, its volume read and changed, its program switched, and a
 * link lost in the middle of a write is recovered. One SDK session serves all steps: the SDK's LDS
 * manager is configured once per process and keeps the first session's services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class HearingAidPairTest {
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession()
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
    }

    @Test
    fun pairIsFoundPairedConnectedChangedAndReconnectedAfterALostLink() {
        val remoteControl = connectedRemoteControl()
        assertEquals(SideRelatedPair(0.0, 0.0), remoteControl.vcVolume.value.value)

        changeVolume(remoteControl, 3.0)
        assertEquals(3, pair[0].store.value(DeviceObjectId.VOLUME)[0].toInt())
        assertEquals(3, pair[1].store.value(DeviceObjectId.VOLUME)[0].toInt())
        waitFor("volume shown") { remoteControl.vcVolume.value.value == SideRelatedPair(3.0, 3.0) }

        waitFor("both programs listed") { remoteControl.programs.value.size == 2 }
        val music = remoteControl.programs.value.first { it != remoteControl.activeProgram.value }
        var switched: AsyncResult<Unit, *>? = null
        remoteControl.setActiveProgram(music) { switched = it }
        waitFor("program switched") { switched != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), switched)
        assertEquals(1, pair[0].store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt())
        assertEquals(1, pair[1].store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt())
        waitFor("active program shown") { remoteControl.activeProgram.value == music }

        // The left hearing aid goes out of range while a change is under way: the change fails,
        // nothing is applied, and once the SDK has reconnected the left side takes changes again.
        val leftStates = CopyOnWriteArrayList<DeviceState?>()
        val token = remoteControl.deviceStates.register({ states -> leftStates += states.entries.first { it.key.side == Side.LEFT }.value })
        pair[0].dropLinkOnNextWrite()
        var lost: AsyncResult<Unit, *>? = null
        remoteControl.vcVolume.setValueLeft(5.0) { lost = it }
        waitFor("write answered") { lost != null }
        assertTrue(lost is AsyncResult.Failure)
        assertEquals(3, pair[0].store.value(DeviceObjectId.VOLUME)[0].toInt())
        waitFor("left side back") { leftStates.any { it != DeviceState.RUNNING } && leftStates.last() == DeviceState.RUNNING }
        token.unregister()
        changeVolume(remoteControl, 4.0)
        assertEquals(4, pair[0].store.value(DeviceObjectId.VOLUME)[0].toInt())
    }

    /** Discovers and pairs the stand-in pair, and starts the remote control until it shows the volume of both sides. */
    private fun connectedRemoteControl(): BasicRemoteControlService {
        val remoteControl = sdk.getBasicRemoteControlService(session.pairedDevices())!!
        remoteControl.start()
        waitFor("volume read from both sides") { remoteControl.vcVolume.value.value.let { it.left != null && it.right != null } }
        return remoteControl
    }

    /**
     * The volume becomes adjustable once the hearing aids' adjustment tables are read for the
     * active program (after each connection); until then a change is refused.
     */
    private fun changeVolume(remoteControl: BasicRemoteControlService, step: Double) = waitFor("volume changed to $step") {
        var set: AsyncResult<Unit, *>? = null
        remoteControl.vcVolume.setValue(SideRelatedPair(step, step)) { set = it }
        waitFor("volume write answered") { set != null }
        set is AsyncResult.Success
    }
}
