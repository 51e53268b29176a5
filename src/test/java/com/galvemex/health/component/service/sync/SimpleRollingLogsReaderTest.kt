/*
 * Builds an activity-time interval log table as raw bytes, serves it from TableDevice, and reads
 * it back through SimpleRollingLogsReader over DeviceDataServiceImpl and HCHealthDevice.
 * TableDevice is both the Device and its own SamAccess, so table reads that reach the device land
 * in its readObject. readObject slices the requested elements out of the stored table and
 * deserializes them. The assertion checks the field mapping, and that entries come back in
 * sequence order across the ring's wrap.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.health.cache.DeviceDataReadRequest
import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.model.DeviceContext
import com.galvemex.health.device.model.CrosIdentification
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.health.device.samaccess.SamAccessPriority
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.health.device.service.DeviceDataServiceImpl
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.Side
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/**
 * Interval logs read from a device's table bytes through the health component's own reader.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleRollingLogsReaderTest {

    @Test
    fun activityTimeLogIsReadFromTheDeviceRingOldestFirst() = runBlocking {
        // A ring of 4 entries: element n holds seven little-endian UInt16 fields
        // (low, medium, high, no activity, upright, recumbent, off body).
        val ring = listOf(
            listOf(1, 2, 3, 4, 5, 6, 7),
            listOf(0, 0, 0, 0, 0, 0, 0),
            listOf(0, 0, 0, 0, 0, 0, 0),
            listOf(10, 20, 30, 40, 50, 60, 300),
        ).flatten().flatMap { listOf((it and 0xFF).toByte(), (it shr 8).toByte()) }.toTypedArray()
        // The ring was flattened low byte first, so 300 becomes 0x2C then 0x01, each entry takes
        // 14 bytes, and the ring 56 in all. Only this table is present, so a read of any other id
        // fails.
        val device = TableDevice(mapOf(DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE to ring))
        val reader = SimpleRollingLogsReader(DeviceDataServiceImpl(HCHealthDevice(device)))

        // Entries 3 and 4 sit at elements 3 and 0: the read wraps around the ring.
        val group = FetchGroup(HealthFeatureGroup.INTERVAL_LOGGING, listOf(HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME), SeqNumbers(3, 4, 4))
        val logs = reader.readDeviceRollingLogs(DeviceDataReadRequest(listOf(group), Instant.EPOCH, 10))

        // Element 3 maps field by field onto seqNo 3 (10 low, 20 medium, 30 high, 40 no activity,
        // 50 upright, 60 recumbent, 300 off body) and element 0 onto seqNo 4. The all-zero
        // elements 1 and 2 are not returned.
        assertEquals(
            listOf(
                HCIntervalLoggingActivityTime(noActivity = 40, lowActivity = 10, mediumActivity = 20, highActivity = 30, offBodyDetection = 300, recumbentPosition = 60, uprightPosition = 50, seqNo = 3),
                HCIntervalLoggingActivityTime(noActivity = 4, lowActivity = 1, mediumActivity = 2, highActivity = 3, offBodyDetection = 7, recumbentPosition = 6, uprightPosition = 5, seqNo = 4),
            ),
            logs.intervalLoggingData.activityTime,
        )
    }

    /** A device that answers table reads from the bytes of whole tables, as the hearing aid sends them. */
    private class TableDevice(private val tables: Map<DeviceObjectId, Array<Byte>>) : Device, SamAccess {
        /**
         * This returns the object itself, so SAM reads made on the device reach readObject below.
         */
        override val samAccess: SamAccess get() = this
        override val connectionState: StateFlow<DeviceConnectionState> get() = TODO()
        override val context: StateFlow<DeviceContext> get() = TODO()
        override val descriptor: StateFlow<DeviceDescriptor> =
            MutableStateFlow(DeviceDescriptor("SN-LEFT-1", Side.LEFT, DeviceProduct("product", "1.0", "1.0"), CrosIdentification.NO_CROS))

        /**
         * Every step runs inside runCatching, so a non-array request (failed cast), an unknown
         * table (getValue) or a range past the table's end (copyOfRange) all come back as a failed
         * Result.
         */
        override suspend fun readObject(samReadRequest: SamReadRequest, priority: SamAccessPriority): Result<DeviceObject> = runCatching {
            val request = samReadRequest as SamReadRequest.Array
            val id = request.deviceObjectId
            // The byte offset is the element index times the element size. With the ring's 14-byte
            // entries, startingAt 3 gives offset 42, and one element copies bytes 42 to 56. The
            // range never wraps, so a read crossing the ring's end has to arrive as separate
            // requests.
            val from = request.startingAt.toInt() * id.serializedByteCount
            val count = request.numberOfElements.toInt()
            // The selector passes the element count and start index along with the bytes.
            id.deserialize(tables.getValue(id).copyOfRange(from, from + count * id.serializedByteCount), ElementSelector(count, request.startingAt.toInt()))
        }

        override suspend fun readObjects(samReadRequests: List<SamReadRequest>, priority: SamAccessPriority): Result<List<DeviceObject>> = TODO()
        override suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit> = TODO()
        override suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> = TODO()
        override fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject> = TODO()
    }
}
