package com.galvemex.mobilesdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    private val sdkThread = HandlerThread("sdk").apply { start() }
    private val handler = Handler(sdkThread.looper)
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }

    private val sdk: GalvemexMobile = RequiredInterface(
        context = RuntimeEnvironment.getApplication(),
        handler = handler,
        fittingStateClientConfiguration = unused(),
        consentProvider = object : ConsentProvider {
            override fun getConsents() = emptyList<com.galvemex.mobilesdk.requiredinterface.Consent>()
            override fun registerConsentObserver(observer: ConsentObserver) {}
            override fun unregisterConsentObserver(observer: ConsentObserver) {}
        },
        networkConfig = unused(),
        mobileCoreVariant = MobileCoreVariant.NATIVE,
    ).let { GalvemexMobile.configure(it); GalvemexMobile.shared }

    @After
    fun tearDown() {
        sdk.dispose()
        sdkThread.quitSafely()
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

    /** Discovers and pairs the stand-in pair and starts the remote control until it shows the volume of both sides. */
    private fun connectedRemoteControl(): BasicRemoteControlService {
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        waitFor("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()

        var paired: AsyncResult<Unit, *>? = null
        val pairing = sdk.getPairingService()!!
        pairing.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        waitFor("pairing done") { paired != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), paired)
        waitFor("both hearing aids paired") { pairing.pairedDevices.value.size == 2 }

        val remoteControl = sdk.getBasicRemoteControlService(pairing.pairedDevices.value)!!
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

    /** Lets the main looper (broadcasts) and the SDK's threads run until [done] or 60 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
