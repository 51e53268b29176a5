/*
 * Configures FirmwareUpdateComponent with one FakeDevice, a firmware repository read from the test
 * application's assets, and fixed phone battery and network readings, then checks requirement
 * results and the stored update state. The checkRequirements helper turns the component's callback
 * into a suspending call through a CompletableDeferred. The configure helper hands the component
 * runTest's background scope and a dispatcher on the test scheduler, so its coroutines run in
 * virtual time and end with the test. FakeDevice answers only identification and battery reads,
 * and only between requestConnection and releaseConnection.
 */
package com.galvemex.firmwareupdate

import android.content.SharedPreferences
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.update.UpdateStateStorage
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateComponentTest {

    /**
     * Every configured component shares this one file, and the stored-state test reads it back
     * through its own UpdateStateStorage, so the component's writes are what it sees.
     */
    private val storage: SharedPreferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("firmware_update_test", 0)

    @Test
    fun checkRequirementsPassesWhenBatteriesAreChargedAndFailsOnLowHearingDeviceBattery() = runTest {
        // The phone reports 60 percent against a 20 percent minimum, and 80 is above the hearing
        // device's 10 percent minimum, so both conditions pass. mapValues reduces each result to
        // its value so whole maps can be compared.
        assertEquals(
            mapOf(Condition.Device("SN1") to ConditionState.PASSED, Condition.Mobile to ConditionState.PASSED),
            checkRequirements(FakeDevice("SN1", batteryLevel = 80)).mapValues { it.value.getOrNull() },
        )
        // At 5 percent the hearing device falls below 10 and fails, while the phone condition
        // still passes on its own reading.
        assertEquals(
            mapOf(Condition.Device("SN2") to ConditionState.FAILED, Condition.Mobile to ConditionState.PASSED),
            checkRequirements(FakeDevice("SN2", batteryLevel = 5)).mapValues { it.value.getOrNull() },
        )
    }

    @Test
    fun checkRequirementsReportsAConnectionFailureForADeviceThatCannotBeReached() = runTest {
        // With connectable = false, requestConnection returns a failure, so the device never
        // becomes CONNECTED and no read on it succeeds.
        val results = checkRequirements(FakeDevice("SN3", batteryLevel = 80, connectable = false))

        // The unreachable device yields a Failure rather than a FAILED state; the cast throws if
        // the component reports it any other way.
        val deviceResult = results.getValue(Condition.Device("SN3")) as ResponseResult.Failure
        assertTrue(deviceResult.error is FirmwareUpdateError.Generic)
        assertEquals(listOf("SN3"), deviceResult.error.serialNumberList.toList())
        // The phone condition is judged apart from the device and still passes.
        assertEquals(ConditionState.PASSED, results.getValue(Condition.Mobile).getOrNull())
    }

    @Test
    fun validatedDeviceStateIsStoredAndReadBack() = runTest {
        val component = configure(FakeDevice("SN4", batteryLevel = 80))

        // first suspends until the flow holds IDLE for SN4; the map must contain no other serial.
        assertEquals(mapOf("SN4" to UpdateState.IDLE), component.updateState.first { it["SN4"] == UpdateState.IDLE })
        assertEquals(UpdateState.IDLE, UpdateStateStorage(storage).getState("SN4"))
        // A serial that was never stored reads back as UNKNOWN.
        assertEquals(UpdateState.UNKNOWN, UpdateStateStorage(storage).getState("SN5"))
    }

    private suspend fun TestScope.checkRequirements(device: FakeDevice): Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>> {
        // This is completed by the callback; await suspends while the test scheduler runs the
        // component's work on the background scope.
        val result = CompletableDeferred<Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>>()
        configure(device).checkRequirements { result.complete(it) }
        return result.await()
    }

    /**
     * The phone's battery level and network type are lambdas returning fixed values, 60 percent
     * and Wifi, and the two minimums are the thresholds the battery tests cross.
     */
    private fun TestScope.configure(device: FakeDevice) = FirmwareUpdateComponent.configure(
        devices = setOf(device),
        config = UpdateConfiguration(
            repoType = UpdateConfiguration.RepositoryType.Local(RuntimeEnvironment.getApplication().assets),
            minMobileBatteryPercentage = 20f,
            minHiBatteryPercentage = 10f,
            languageCode = "en",
            currentMobileBatteryPercentage = { 60f },
            networkType = { NetworkType.Wifi },
        ),
        storage = storage,
        infoAccess = object : InfoAccess {
            override fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) = ""
            override fun getProductVersions(productKey: String) = emptyList<String>()
        },
        logService = object : PrivacyLogger {
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
        },
        analyticsLogger = object : AnalyticsLogger {
            override fun logPayload(payload: String) = Unit
        },
        analyticsConsentProvider = object : AnalyticsConsentProvider {
            override fun isConsentProvided(schemaId: String) = false
        },
        coroutineScope = backgroundScope,
        dispatcher = StandardTestDispatcher(testScheduler),
    )

    /** An operational, non-trial device whose identification and battery are read as given. */
    private class FakeDevice(
        serialNumber: String,
        private val batteryLevel: Int,
        private val connectable: Boolean = true,
    ) : FirmwareUpdateDevice {
        override val descriptor = object : Descriptor {
            override val updateState = DeviceUpdateState.COMPLETE
            override val crosIdentification = DeviceCrosIdentification.NO_CROS
            override val productId = "HT1;1.2.3"
            override val baseProductId: String? = null
            override val mainBrandName = "Brand"
            override val privateLabel = object : PrivateLabel {
                override val name = "No"
            }
            override val distributor = "Distributor"
            override val serialNumber = serialNumber
        }
        override val contextId: UUID = UUID.randomUUID()
        // The state starts DISCONNECTED, so every read fails until requestConnection succeeds.
        override val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

        /** Standard flex mode at 59, COMPLETE update state at 76. */
        private val identification = UByteArray(80).also {
            it[59] = 1u
            it[76] = DeviceUpdateState.COMPLETE.value.toUByte()
        }

        // Only a connectable device switches to CONNECTED; any other device returns a failure and
        // stays DISCONNECTED.
        override suspend fun requestConnection(connectionBootLevel: ConnectionBootLevel, isExclusive: Boolean): Result<Unit> =
            if (connectable) {
                connectionState.value = ConnectionState.CONNECTED
                Result.success(Unit)
            } else {
                Result.failure(IllegalStateException("Device out of range"))
            }

        // This always succeeds, so later reads fail until the next requestConnection.
        override suspend fun releaseConnection(): Result<Unit> {
            connectionState.value = ConnectionState.DISCONNECTED
            return Result.success(Unit)
        }

        // Any command other than IDENTIFICATION makes check throw, which connected turns into a
        // failed Result. A copy is returned so that callers cannot change the shared buffer.
        override suspend fun readHp(command: HPReadCommandId): Result<UByteArray> = connected {
            check(command == HPReadCommandId.IDENTIFICATION)
            identification.copyOf()
        }

        // Likewise only the battery object is served, built from the level given to the
        // constructor.
        override suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject> = connected {
            check(deviceObjectId == DeviceObjectId.BATTERY_STATE_OF_CHARGE)
            BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(batteryLevel)))
        }

        // When the device is not connected, read never runs; when it is connected, runCatching
        // turns any exception from read into a failure.
        private fun <T> connected(read: () -> T): Result<T> =
            if (connectionState.value == ConnectionState.CONNECTED) runCatching(read) else Result.failure(IllegalStateException("Not connected"))

        override suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>> = TODO()
        override suspend fun writeMemory(requests: List<MemoryBlob>): Result<Unit> = TODO()
        override suspend fun writeSam(deviceObjects: List<DeviceObject>): Result<Unit> = TODO()
        override suspend fun writeHp(command: HPWriteCommandId, data: UByteArray): Result<Unit> = TODO()
        override suspend fun readFile(id: Int): Result<UByteArray> = TODO()
        override suspend fun reboot(): Result<Unit> = TODO()
    }
}
