/*
 * Runs DataStorageImpl and HealthLogCacheStateManager against a fresh in-memory HealthDatabase,
 * built in setUp and closed in tearDown, so no test sees another's rows. stepItem builds a
 * step-count item for the hour ending at end, tagged with a boot cycle and a minute of boot. The
 * tests save such items and then query them by day, by device or by metric. The cache-state test
 * checks how stored ranges for one metric merge into covered intervals.
 */
package com.galvemex.health.storage

import android.content.Context
import androidx.room.Room
import com.galvemex.health.MetricType
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import com.galvemex.health.utils.datetime.Interval
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The health component's storage over its own Room database, opened in memory.
 */
@RunWith(RobolectricTestRunner::class)
class HealthStorageTest {

    private lateinit var database: HealthDatabase
    private lateinit var storage: DataStorageImpl

    private val device = DeviceInfo("SN-LEFT-1", Side.LEFT, true)
    private val dayStart = Instant.parse("2026-03-10T00:00:00Z")
    private val dayEnd = dayStart.plus(1, ChronoUnit.DAYS)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication() as Context
        // Room rejects queries on the main thread unless they are allowed, and the tests call the
        // storage from runBlocking on Robolectric's main thread.
        database = Room.inMemoryDatabaseBuilder(context, HealthDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        storage = DataStorageImpl(
            context.getSharedPreferences("health-test", Context.MODE_PRIVATE),
            database,
            TransactionExecutorImpl(database),
        )
    }

    @After
    fun tearDown() {
        database.close()
    }

    /**
     * The context's interval length is 60, and its reconstructed time covers the 60 minutes before
     * end, marked EXACT; of defaults to the left device.
     */
    private fun stepItem(steps: StepCount, bootCycle: Long, minuteOfBoot: Int, end: Instant, of: DeviceInfo = device) = HealthLog.Item(
        steps,
        DeviceLogItemContext(
            DeviceLogItemContext.Interval(bootCycle, minuteOfBoot, 60),
            ReconstructedTime(end.minus(60, ChronoUnit.MINUTES), end, ReconstructedTime.Accuracy.EXACT),
            of,
        ),
    )

    @Test
    fun stepCountsSavedForADayAreReadBackAndSummedForThatDay() = runBlocking {
        storage.saveDevice(device)
        val log = HealthLog(
            listOf(
                stepItem(StepCount(10, 20, 30), 1, 0, dayStart.plus(2, ChronoUnit.HOURS)),
                stepItem(StepCount(1, 2, 3), 1, 60, dayStart.plus(3, ChronoUnit.HOURS)),
                // The next day: outside the requested day.
                stepItem(StepCount(100, 100, 100), 1, 1500, dayEnd.plus(2, ChronoUnit.HOURS)),
            )
        )
        storage.saveHealthLog(log, Source.DEVICE, removeZeros = false)

        val request = HealthDataRequest.Builder(MetricType.STEP_COUNT)
            .devices(setOf(device.serialNumber))
            .setTimeRange(Date.from(dayStart), Date.from(dayEnd))
            .build()
        // Results come keyed by DeviceInfo, with one log per device.
        val byDevice = storage.getHealthLog<StepCount>(request)

        assertEquals(setOf(device), byDevice.keys)
        val dayLog = byDevice.getValue(device)
        assertEquals(2, dayLog.items.size)
        // The day's two items are summed per field: 10+1, 20+2 and 30+3 give StepCount(11, 22,
        // 33), and the next day's 100s stay out.
        assertEquals(StepCount(11, 22, 33), dayLog.numeric(MetricType.STEP_COUNT))
    }

    @Test
    fun overlappingCachedRangesCountAsOneCoveredRangeAndAGapStaysUncovered() = runBlocking {
        val manager = HealthLogCacheStateManager(HealthLogCacheStateRepositoryImpl(database.healthLogCacheStateDao()))
        val h = { hours: Long -> dayStart.plus(hours, ChronoUnit.HOURS) }
        // Ranges 0 to 4 and 3 to 8 overlap and merge into 0 to 8. Range 10 to 12 stands alone, and
        // 8 to 10 is cached only for ENERGY.
        manager.addHealthLogCacheState(HealthLogCacheState.create(device.serialNumber, Source.DEVICE, MetricType.STEP_COUNT, Interval.of(h(0), h(4))))
        manager.addHealthLogCacheState(HealthLogCacheState.create(device.serialNumber, Source.DEVICE, MetricType.STEP_COUNT, Interval.of(h(3), h(8))))
        manager.addHealthLogCacheState(HealthLogCacheState.create(device.serialNumber, Source.DEVICE, MetricType.STEP_COUNT, Interval.of(h(10), h(12))))
        // Another metric's range does not count for step counts.
        manager.addHealthLogCacheState(HealthLogCacheState.create(device.serialNumber, Source.DEVICE, MetricType.ENERGY, Interval.of(h(8), h(10))))

        // This asks which parts of the whole day are cached for step counts.
        val metadata = manager.checkHealthLogCacheState(MetricType.STEP_COUNT, Interval.of(h(0), h(24)))

        val covered = metadata.syncedDateIntervals.map { it.interval.start to it.interval.end }
        // Covered ranges come in start order, so 8 to 10 and 12 to 24 are missing from the list.
        assertEquals(listOf(h(0) to h(8), h(10) to h(12)), covered)
    }

    @Test
    fun eachPairedDeviceKeepsItsOwnCurrentIntervalContext() = runBlocking {
        val right = DeviceInfo("SN-RIGHT-1", Side.RIGHT, true)
        // Each device gets its own boot cycle and is saved before its current-interval
        // measurements.
        for ((bootCycle, each) in listOf(1L to device, 2L to right)) {
            storage.saveDevice(each)
            val item = stepItem(StepCount(1, 2, 3), bootCycle, 0, dayStart.plus(1, ChronoUnit.HOURS), each)
            storage.saveCurrentIntervalMeasurements(each.serialNumber, CurrentIntervalMeasurements(listOf(item)))
        }

        // Both items share the same time and minute of boot, yet each serial reads back only its
        // own context.
        assertEquals(listOf(device.serialNumber), storage.getCurrentIntervalContexts(device.serialNumber).map { it.deviceSerial })
        assertEquals(listOf(right.serialNumber), storage.getCurrentIntervalContexts(right.serialNumber).map { it.deviceSerial })
    }

    @Test
    fun readingLogItemsOfAMetricWithoutBootCycleLogsFails() = runBlocking {
        storage.saveDevice(device)
        // runCatching keeps the thrown exception so that its type and message can be checked.
        val failure = runCatching {
            storage.getHealthLogItems<StepCount>(MetricType.HEART_RATE, device.serialNumber, 1, emptyList())
        }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
        // The message must name the metric.
        assertTrue(failure!!.message!!.contains("HEART_RATE"))
    }
}
