package com.galvemex.mobilesdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.configuration.AutoOnState
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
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
 * The SDK's configuration service (over the monitoring component's stand-in) against the stand-in
 * pair: the features each hearing aid offers, its auto-on setting read and written, its country
 * code read from its shared client data. It runs in its own JVM (pom.xml), with its own SDK session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class ConfigurationServiceTest {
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
    fun autoOnAndCountryCodeAreReadFromTheHearingAidsAndAutoOnWritten() {
        val devices = pairedDevices()
        val configuration = sdk.getConfigurationService(devices)!!
        configuration.start()
        waitFor("service running") { configuration.serviceState.value == ServiceState.RUNNING }
        waitFor("auto-on read") { configuration.autoOn.states.value.values.all { it == AutoOnState.ENABLED } }

        var disabled: AsyncResult<Unit, *>? = null
        configuration.autoOn.disable { disabled = it }
        waitFor("auto-on written") { disabled != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), disabled)
        pair.forEach { assertEquals(0, it.store.value(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER)[0].toInt()) }
        waitFor("auto-on shown") { configuration.autoOn.states.value.values.all { it == AutoOnState.DISABLED } }

        var countryCodes: AsyncResult<Map<PairedDevice, String>, *>? = null
        configuration.countryCode.read { countryCodes = it }
        waitFor("country code read") { countryCodes != null }
        assertEquals(AsyncResult.Success<Map<PairedDevice, String>, Any>(devices.associateWith { "CH" }), countryCodes)
    }

    /** Discovers and pairs the stand-in pair. */
    private fun pairedDevices(): Set<PairedDevice> {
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
        return pairing.pairedDevices.value
    }

    /** Lets the main looper (broadcasts) and the SDK's threads run until [done] or [millis]. */
    private fun waitFor(what: String, millis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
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
