package com.galvemex.mobilesdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.ixsaria.android.R
import com.galvemex.mobilesdk.requiredinterface.AuthToken
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.DefaultAuthToken
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress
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
import standin.backend.BackendStandIn
import standin.backend.StandInSettings

/**
 * The SDK's firmware update (the `firmwareupdate` component as the SDK's service joins it) against
 * the stand-in pair, with firmware from the back-end stand-in: availability, an update cut short by
 * a link lost in the middle of the transfer, then the update to the end (device data read, firmware
 * written, boot selections, reboots, new version in the identification). It runs in its own JVM (pom.xml): the SDK configures its LDS manager once per
 * process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FirmwareUpdateTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend: BackendStandIn = StandInSettings.start(context)
    private val sdkThread = HandlerThread("sdk").apply { start() }
    private val handler = Handler(sdkThread.looper)
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val userAgent = UserAgent("FirmwareUpdateTest", "1.0")

    private val sdk: GalvemexMobile = RequiredInterface(
        context = context,
        handler = handler,
        fittingStateClientConfiguration = unused(),
        consentProvider = object : ConsentProvider {
            override fun getConsents() = emptyList<com.galvemex.mobilesdk.requiredinterface.Consent>()
            override fun registerConsentObserver(observer: ConsentObserver) {}
            override fun unregisterConsentObserver(observer: ConsentObserver) {}
        },
        networkConfig = object : NetworkConfig {
            override val apiBaseUrl = context.getString(R.string.base_url)
            override val apiKey = context.getString(R.string.api_key)
            override val userAgent = this@FirmwareUpdateTest.userAgent
            override val authToken: AuthToken = DefaultAuthToken(handler, userAgent, object : OAuth2ClientCredentialsTokenConfiguration {
                override val timeout = 30.0
                override val tokenServerUrl = context.getString(R.string.identity_endpoint_url) + "/connect/token"
                override val clientID = context.getString(R.string.client_id_m2m)
                override val clientSecret = context.getString(R.string.client_secret_m2m)
                override val grantType = "client_credentials"
                override val scopes = ""
            })
        },
        mobileCoreVariant = MobileCoreVariant.NATIVE,
    ).let { GalvemexMobile.configure(it); GalvemexMobile.shared }

    @After
    fun tearDown() {
        sdk.dispose()
        sdkThread.quitSafely()
        backend.stop()
    }

    @Test
    fun firmwareFromTheBackEndIsWrittenToBothHearingAids() {
        val devices = pairedDevices()
        val firmwareUpdate = sdk.getFirmwareUpdateService(devices, FirmwareUpdateConfiguration(
            repositoryType = FirmwareUpdateRepositoryType.Remote,
            minMobileBatteryPercentage = 30f,
            minHiBatteryPercentageProposed = 30f,
            languageCode = "en",
            currentMobileBatteryPercentage = { 80f },
            networkTypeProvider = { null },
        ))!!

        var available: Map<String, AsyncResult<FirmwareUpdateMetadata, *>>? = null
        firmwareUpdate.checkUpdateAvailability { available = it }
        waitFor("update availability") { available != null }
        assertEquals(devices.map { it.serialNumber }.toSet(), available!!.keys)
        available!!.values.forEach { assertEquals("2.1.0.0", (it as? AsyncResult.Success)?.result?.version ?: it.toString()) }

        // The left hearing aid goes out of range as its firmware is being written: the update
        // fails and leaves it interrupted; the next update resumes it and goes to the end.
        pair[0].dropLinkOnMemoryWrite(1)
        var cut: AsyncResult<Unit, *>? = null
        firmwareUpdate.update({}) { cut = it }
        waitFor("update cut short", 300_000) { cut != null }
        assertTrue(cut.toString(), cut is AsyncResult.Failure)
        assertEquals(null, pair[0].memory[4096L])

        val progress = CopyOnWriteArrayList<UpdateProgress>()
        var updated: AsyncResult<Unit, *>? = null
        firmwareUpdate.update({ progress += it }) { updated = it }
        waitFor("update done", 300_000) { updated != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), updated)
        assertTrue(progress.isNotEmpty())
        pair.forEach { hearingAid ->
            assertEquals(listOf<Byte>(0, 1, 2, 3, 4, 5, 6, 7), hearingAid.memory[4096L]?.toList())
            assertEquals(listOf<Byte>(8, 9, 10, 11, 12, 13, 14, 15), hearingAid.memory[65536L]?.toList())
            assertTrue(hearingAid.rebootCount > 0)
            assertEquals(listOf<Byte>(2, 1, 0), hearingAid.descriptor.copyOfRange(38, 41).toList())
        }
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
