package com.galvemex.mobilesdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.galvemex.standin.remotecontrol.ShadowCppBootstrapper
import com.galvemex.standin.remotecontrol.ShadowRemoteControlFactory
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK's remote control for a brand outside the LDS path (RemoteControlImpl over the
 * remote-control core, here the stand-in core) against a stand-in pair of that brand: the volume
 * and the program are changed on both hearing aids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowCppBootstrapper::class, ShadowRemoteControlFactory::class])
class RemoteControlCoreTest {
    private val sdkThread = HandlerThread("sdk").apply { start() }
    private val handler = Handler(sdkThread.looper)
    private val pair: List<StandInHearingAid> =
        StandInRadio.install(StandInProduct(mainBrand = MAIN_BRAND_PHONAK)).also { StandInAndroidKeyStore.install() }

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
    fun volumeAndProgramChangeThroughTheRemoteControlCore() {
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        waitFor("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()
        var paired: AsyncResult<Unit, *>? = null
        val pairing = sdk.getPairingService()!!
        pairing.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        waitFor("pairing done") { paired != null }
        waitFor("both hearing aids paired") { pairing.pairedDevices.value.size == 2 }

        val remoteControl = sdk.getBasicRemoteControlService(pairing.pairedDevices.value)!!
        remoteControl.start()
        waitFor("volume read from both sides") { remoteControl.vcVolume.value.value == SideRelatedPair(0.0, 0.0) }

        var set: AsyncResult<Unit, *>? = null
        remoteControl.vcVolume.setValue(SideRelatedPair(3.0, 3.0)) { set = it }
        waitFor("volume written") { pair.all { it.store.value(DeviceObjectId.VOLUME)[0].toInt() == 3 } }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), set)
        waitFor("volume shown") { remoteControl.vcVolume.value.value == SideRelatedPair(3.0, 3.0) }

        waitFor("both programs listed") { remoteControl.programs.value.size == 2 }
        val music = remoteControl.programs.value.first { it != remoteControl.activeProgram.value }
        var switched: AsyncResult<Unit, *>? = null
        remoteControl.setActiveProgram(music) { switched = it }
        waitFor("program switched") { switched != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), switched)
        assertEquals(listOf(1, 1), pair.map { it.store.value(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)[0].toInt() })
        waitFor("active program shown") { remoteControl.activeProgram.value == music }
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

    private companion object {
        const val MAIN_BRAND_PHONAK: Byte = 1
    }
}
