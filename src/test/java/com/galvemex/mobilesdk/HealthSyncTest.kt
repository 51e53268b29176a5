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
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthRecords
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.UsageTime
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.lang.reflect.Proxy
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
 * The SDK's health service (the `health` component as the SDK joins it) against the stand-in pair:
 * with sync enabled, the hearing aids are worn until their batteries are low and go in the
 * charger; the sync reads their charging periods and step intervals into the health database,
 * from which the records are read. It runs in its own JVM (pom.xml), with its own SDK session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HealthSyncTest {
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
    fun wornTimeAndStepsLoggedByTheHearingAidsAreSyncedIntoTheHealthDatabase() {
        val health = sdk.getHealthService(pairedDevices())!!
        health.start()
        waitFor("health service running") { health.serviceState.value == ServiceState.RUNNING }
        health.sync.enableSync()
        waitFor("sync enabled") { health.sync.syncEnabledState.value == HealthSyncEnabledState.ENABLED }

        // 85 minutes of the hearing aids' clock: worn 80 (90 % to 10 %), then in the charger.
        pair.forEach { hearingAid -> repeat(85) { hearingAid.tick() } }
        waitFor("hearing aids in the charger") { pair.all { it.store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] == 0.toByte() } }

        var synced: Map<PairedDevice, AsyncResult<*, *>>? = null
        health.sync.syncHealthData { synced = it }
        waitFor("sync done", 120_000) { synced != null }
        synced!!.values.forEach { assertTrue(it.toString(), it is AsyncResult.Success) }

        // The worn period, and the last eight five-minute intervals the ring of each hearing aid holds.
        val usage = read<UsageTime>(health.records, HealthRecordsMetric.USAGE_TIME)
        assertEquals(pair.map { it.serialNumber }.toSet(), usage.keys.map { it.serialNumber }.toSet())
        usage.values.forEach { records -> assertEquals(listOf(80 * 60), records.records.map { it.value.time }) }
        val steps = read<StepCount>(health.records, HealthRecordsMetric.STEP_COUNT)
        assertEquals(usage.keys, steps.keys)
        steps.values.forEach { records ->
            assertEquals(List(8) { StepCount(5 * 60, 5 * 30, 0) }, records.records.map { it.value })
        }
    }

    private fun <T : com.galvemex.mobilesdk.services.health.HealthValue> read(
        records: com.galvemex.mobilesdk.services.health.HealthRecordsProvider,
        metric: HealthRecordsMetric,
    ): Map<DeviceInfo, HealthRecords<T>> {
        var read: AsyncResult<Map<DeviceInfo, HealthRecords<T>>, *>? = null
        records.readRecords<T>(metric) { read = it }
        waitFor("$metric read") { read != null }
        return (read as? AsyncResult.Success)?.result ?: throw AssertionError(read.toString())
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
