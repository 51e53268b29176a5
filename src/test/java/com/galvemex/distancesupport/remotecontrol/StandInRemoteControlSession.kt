package com.galvemex.distancesupport.remotecontrol

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInProduct
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

/**
 * A stand-in pair (a brand on the remote-control core's path) paired and connected through the SDK,
 * and the remote control that the SDK initialized with it over the stand-in core. The second app's
 * own connection manager reaches the hearing aids through mobilecore's bridge, whose native library
 * is not here, so its screens are handed this remote control. Tests add ShadowStandInBluetoothDevice,
 * ShadowCppBootstrapper and ShadowRemoteControlFactory to their shadows.
 */
class StandInRemoteControlSession(context: Context) {
    private val sdkThread = HandlerThread("sdk").apply { start() }
    val pair: List<StandInHearingAid> = StandInRadio.install(StandInProduct(mainBrand = 1)).also { StandInAndroidKeyStore.install() }
    private val sdk: GalvemexMobile = RequiredInterface(
        context = context,
        handler = Handler(sdkThread.looper),
        fittingStateClientConfiguration = unused(),
        consentProvider = object : ConsentProvider {
            override fun getConsents() = emptyList<com.galvemex.mobilesdk.requiredinterface.Consent>()
            override fun registerConsentObserver(observer: ConsentObserver) {}
            override fun unregisterConsentObserver(observer: ConsentObserver) {}
        },
        networkConfig = unused(),
        mobileCoreVariant = MobileCoreVariant.NATIVE,
    ).let { GalvemexMobile.configure(it); GalvemexMobile.shared }

    /** Discovers and pairs both hearing aids and starts the SDK's remote control on them. */
    fun connectedRemoteControl(): RemoteControl {
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        waitFor("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()
        var paired: AsyncResult<Unit, *>? = null
        val pairing = sdk.getPairingService()!!
        pairing.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        waitFor("both hearing aids paired") { paired != null && pairing.pairedDevices.value.size == 2 }
        val service = sdk.getBasicRemoteControlService(pairing.pairedDevices.value)!!
        service.start()
        waitFor("volume read from both sides") { service.vcVolume.value.value == SideRelatedPair(0.0, 0.0) }
        return service.javaClass.getDeclaredField("remoteControl").apply { isAccessible = true }.get(service) as RemoteControl
    }

    fun dispose() {
        sdk.dispose()
        sdkThread.quitSafely()
    }

    /** Lets the main looper and the SDK's threads run until [done] or 60 s. */
    fun waitFor(what: String, done: () -> Boolean) {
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
