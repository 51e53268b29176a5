/*
 * Runs the self-test info feature of a real MonitoringComponent over InMemoryDevice objects under
 * runTest, with logging, analytics and storage interfaces that do nothing. A device supports
 * SELF_TEST_INFO only when its object map holds it, and connects by changing its connectionState
 * flow. The feature's per-device state map and its reads, addressed by serial number, are checked.
 * reads counts every read call, so a test can show that a device the feature rejects is never
 * asked.
 */
package com.galvemex.nativemonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SelfTestInfoDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SupportedObjectCount
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.MessageSeverity
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.galvemex.communicationtypes.generated.SelfTestInfo as SelfTestInfoContent

class SelfTestInfoFeatureTest {

    /** A hearing device held in memory: it answers reads of the objects it holds. */
    private class InMemoryDevice(
        serial: String,
        side: Side,
        connected: Boolean,
        private val objects: Map<DeviceObjectId, DeviceObject>,
    ) : MonitoringDevice {
        /**
         * Counts single reads and each request of a batch, since the batch overload calls the
         * single one.
         */
        var reads = 0
        override val bluetoothName = serial
        override val descriptor = object : DeviceDescriptor {
            override val serialNumber = serial
            override val side = side
            override val hearingSystemType = HearingSystemType.BINAURAL
            override val crosIdentification = MutableStateFlow(CrosIdentification.NO_CROS)
        }
        override val connectionState =
            MutableStateFlow(if (connected) DeviceConnectionState.CONNECTED else DeviceConnectionState.DISCONNECTED)
        override val supportedDeviceFiles = MutableStateFlow(listOf<FileName>())
        /**
         * Advertises exactly the ids in objects, so a device without SELF_TEST_INFO in its map
         * reports it as unsupported.
         */
        override val supportedDeviceObjects = MutableStateFlow(
            objects.keys.associateWith { ObjectInformation(it, false, SupportedObjectCount.NotApplicable) }
        )
        override val contextId = MutableStateFlow(UUID.randomUUID())

        /**
         * An id missing from objects yields a failed Result carrying MonitoringError.Internal
         * instead of throwing.
         */
        override suspend fun read(samReadRequest: SamReadRequest, priority: ObjectAccessPriority): Result<DeviceObject> {
            reads++
            return objects[samReadRequest.id]?.let { Result.success(it) }
                ?: Result.failure(MonitoringError.Internal("no ${samReadRequest.id}"))
        }

        /**
         * getOrThrow inside runCatching turns the first failing id into a failure of the whole
         * batch, and later ids are not read.
         */
        override suspend fun read(samReadRequests: List<SamReadRequest>, priority: ObjectAccessPriority) =
            runCatching { samReadRequests.map { read(it, priority).getOrThrow() } }

        override suspend fun write(samWriteRequest: SamWriteRequest) = Result.success(Unit)
        override suspend fun write(samWriteRequests: List<SamWriteRequest>) = Result.success(Unit)
        override suspend fun readSharedClientData() = Result.success(ByteArray(0))
        override suspend fun writeSharedClientData(data: ByteArray) = Result.success(Unit)
        /**
         * No notifications ever arrive, so values change only through new reads.
         */
        override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> = emptyFlow()
    }

    /**
     * Content the feature is expected to hand back field for field as SelfTestInfo(3, -2, 1).
     */
    private val selfTest = SelfTestInfoDeviceObject(SelfTestInfoContent(3, -2, 1))

    /**
     * Builds a whole MonitoringComponent per call and keeps only its selfTestInfo feature; the
     * component's coroutines run in backgroundScope, which runTest cancels when the test body ends
     * instead of waiting for it.
     */
    private fun TestScope.selfTestInfoOf(vararg devices: MonitoringDevice) = MonitoringComponent(
        devices.toSet(),
        object : PrivacyLogger {
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
        },
        object : AnalyticsLogger {
            override fun logPayload(payload: String) = Unit
        },
        object : AnalyticsConsentProvider {
            override fun isConsentProvided(schemaId: String) = false
        },
        object : MonitoringKeyValueStorage {
            // Returns whatever default the caller passes and stores nothing, so every run starts
            // with no saved values.
            override fun getStringOrDefault(key: String, default: String?) = default
            override fun putString(key: String, value: String?) = Unit
            override fun getIntOrDefault(key: String, default: Int?) = default
            override fun putInt(key: String, value: Int?) = Unit
        },
        backgroundScope as CoroutineScope,
    ).monitoringService.selfTestInfo

    @Test
    fun readsEachSideOnlyWhereTheDeviceMeetsTheRequirements() = runTest {
        val left = InMemoryDevice("L-1", Side.LEFT, connected = true, mapOf(DeviceObjectId.SELF_TEST_INFO to selfTest))
        val right = InMemoryDevice("R-1", Side.RIGHT, connected = true, emptyMap())
        val feature = selfTestInfoOf(left, right)
        // Runs the tasks due at the current virtual time, so the component has evaluated each
        // device before its state is read.
        runCurrent()

        // Both devices are connected; left holds the object and is Available, right lacks it and
        // is NotSupported.
        assertEquals(mapOf(left to FeatureState.Available, right to FeatureState.NotSupported), feature.state.value)
        assertEquals(Result.success(SelfTestInfo(3, -2, 1)), feature.read("L-1"))
        assertTrue(feature.read("R-1").exceptionOrNull() is MonitoringError.NotSupported)
        // Zero reads on right: the NotSupported answer was given without asking the device.
        assertEquals(0, right.reads)
    }

    @Test
    fun aDisconnectedDeviceIsNotReadUntilItConnects() = runTest {
        val left = InMemoryDevice("L-1", Side.LEFT, connected = false, mapOf(DeviceObjectId.SELF_TEST_INFO to selfTest))
        val feature = selfTestInfoOf(left)
        runCurrent()

        // Left holds the object but is disconnected, so it reports NotAvailable with NotConnected
        // instead of Available.
        assertEquals(FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected), feature.state.value[left])
        assertTrue(feature.read("L-1").exceptionOrNull() is MonitoringError.NotConnected)
        // A serial that no device has yields InvalidArgument, not NotSupported.
        assertTrue(feature.read("unknown").exceptionOrNull() is MonitoringError.InvalidArgument)
        assertEquals(0, left.reads)

        // Changing the flow value and running pending tasks is enough for the feature to see the
        // connection, and the same read then succeeds.
        left.connectionState.value = DeviceConnectionState.CONNECTED
        runCurrent()
        assertEquals(Result.success(SelfTestInfo(3, -2, 1)), feature.read("L-1"))
    }
}
