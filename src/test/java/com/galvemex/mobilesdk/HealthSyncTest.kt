package com.galvemex.mobilesdk

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession()
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
    }

    @Test
    fun wornTimeAndStepsLoggedByTheHearingAidsAreSyncedIntoTheHealthDatabase() {
        val health = sdk.getHealthService(session.pairedDevices())!!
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

        // The worn period, and the sixteen five-minute intervals of each hearing aid's log.
        val usage = read<UsageTime>(health.records, HealthRecordsMetric.USAGE_TIME)
        assertEquals(pair.map { it.serialNumber }.toSet(), usage.keys.map { it.serialNumber }.toSet())
        usage.values.forEach { records -> assertEquals(listOf(80 * 60), records.records.map { it.value.time }) }
        val steps = read<StepCount>(health.records, HealthRecordsMetric.STEP_COUNT)
        assertEquals(usage.keys, steps.keys)
        steps.values.forEach { records ->
            assertEquals(List(16) { StepCount(5 * 60, 5 * 30, 0) }, records.records.map { it.value })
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
}
