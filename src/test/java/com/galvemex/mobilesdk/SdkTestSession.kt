/*
 * Builds one configured SDK per test on its own HandlerThread and drives it through discovery and
 * pairing of two devices, plus the polling helper every device test relies on. The constructor
 * passes a RequiredInterface with an empty consent list and the NATIVE core variant, fills
 * unneeded slots with proxies that throw on any call, configures the global SDK and keeps its
 * shared instance. pairedDevices discovers until two addresses are seen, then pairs them; dispose
 * releases the SDK before quitting its thread.
 */
package com.galvemex.mobilesdk

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An SDK session as the device tests start it: the SDK configured on a thread of its own with the
 * NATIVE mobile core (as the main app's GalvemexSdkModule passes it), no consents, and the network
 * setting [networkConfig] makes (none by default).
 */
class SdkTestSession(context: Context = RuntimeEnvironment.getApplication(), networkConfig: (Handler) -> NetworkConfig = { unused() }) {
    // Started before its looper is read on the next line, since HandlerThread.getLooper returns
    // null for a thread that was never started.
    private val sdkThread = HandlerThread("sdk").apply { start() }
    val handler = Handler(sdkThread.looper)

    // configure installs the interface process-wide, and the session hands out
    // GalvemexMobile.shared rather than an instance of its own.
    val sdk: GalvemexMobile = RequiredInterface(
        context = context,
        handler = handler,
        fittingStateClientConfiguration = unused(),
        consentProvider = object : ConsentProvider {
            override fun getConsents() = emptyList<com.galvemex.mobilesdk.requiredinterface.Consent>()
            override fun registerConsentObserver(observer: ConsentObserver) {}
            override fun unregisterConsentObserver(observer: ConsentObserver) {}
        },
        networkConfig = networkConfig(handler),
        mobileCoreVariant = MobileCoreVariant.NATIVE,
    ).let { GalvemexMobile.configure(it); GalvemexMobile.shared }

    /** Discovers and pairs the stand-in pair. */
    fun pairedDevices(): Set<PairedDevice> {
        // Keyed by Bluetooth address, so a device reported twice counts once toward the two the
        // wait expects.
        val discovered = mutableMapOf<String, DiscoveredDevice>()
        val discovery = sdk.getDiscoveryService()!!
        discovery.start(event = { if (it is DiscoveryEvent.DeviceDiscovered) discovered[it.bluetoothAddress] = it.device })
        waitFor("both hearing aids discovered") { discovered.size == 2 }
        discovery.stop()

        var paired: AsyncResult<Unit, *>? = null
        val pairing = sdk.getPairingService()!!
        // Sorted by side ordinal, so pairing receives the sides in a fixed order whichever was
        // discovered first.
        pairing.start(discovered.values.sortedBy { it.side.ordinal }, event = {}, result = { paired = it })
        waitFor("pairing done") { paired != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), paired)
        // The pairing result is checked first; the observable list is then awaited on its own
        // before it is returned.
        waitFor("both hearing aids paired") { pairing.pairedDevices.value.size == 2 }
        return pairing.pairedDevices.value
    }

    fun dispose() {
        sdk.dispose()
        sdkThread.quitSafely()
    }
}

/** Lets the main looper (broadcasts) and the SDK's threads run until [done] or [millis]. */
fun waitFor(what: String, millis: Long = 60_000, done: () -> Boolean) {
    // The deadline is absolute, and done is checked first, so an already true condition returns
    // without idling or sleeping.
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
        // Runs queued main-looper work such as broadcasts; the 20 ms sleep gives the SDK's own
        // threads time between checks, so the 60 000 ms default allows about 3000 polls before
        // check throws.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Makes a dynamic proxy of interface T whose every method throws UnsupportedOperationException
 * carrying the method name, so any use of that slot fails the test; T must be an interface, as
 * Proxy.newProxyInstance requires.
 */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T
