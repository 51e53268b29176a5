/*
 * Writes a device's boot time, as Unix seconds, into the device: it reads the device's time since
 * reboot, subtracts that from the phone's current clock and sends the result as a single write
 * request. Calls to write are serialized by a mutex. Each call first goes through the
 * side-dependent feature validator, which resolves the serial number to a device. The write is
 * skipped when the request manager reports the boot time as already requested for the current boot
 * cycle. Feature state comes straight from the shared side-dependent feature, which is also the
 * source the validator checks against.
 */
package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.UnixTimeOfBoot
import com.galvemex.communicationtypes.generated.UnixTimeOfBootDeviceObject
import com.galvemex.communicationtypes.semantictypes.UnixTime
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toTimeSinceReboot
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BootTimestampFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val featureRequirements: FeatureRequirements = BootTimestampRequirements,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = featureRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    ),
    private val writeBootTimestampRequestManager: WriteBootTimestampRequestManager = WriteBootTimestampRequestManager(
        logger = logger
    )
) : BootTimestampFeature {

    /**
     * Held for the whole of write, so only one boot-time write runs at a time across all devices,
     * and one caller's skip check cannot interleave with another caller's device write.
     */
    private val writeMutex = Mutex()

    /**
     * Exposes the side-dependent feature's state flow, the same flow the validator was built with,
     * so reported state and validation agree.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state as StateFlow<Map<MonitoringDevice, FeatureState>>

    /**
     * Returns success when the boot time was written or was already counted for this boot cycle; a
     * validation failure is logged and returned unchanged, without touching the device.
     */
    override suspend fun write(serialNumber: String): Result<Unit> {
        writeMutex.withLock {
            logger.info(
                TAG,
                "write boot timestamp to device".toPublic(),
                serialNumber.toSerialNumber()
            )

            return sideDependentFeatureValidator.validate(serialNumber)
                .fold(
                    onSuccess = { monitoringDevice -> writeBootTimestamp(monitoringDevice) },
                    onFailure = { throwable ->
                        logger.error(
                            TAG,
                            "write boot timestamp to device".toPublic(),
                            serialNumber.toSerialNumber(),
                            throwable.toLogError().toPublic()
                        )
                        Result.failure(throwable)
                    }
                )
        }
    }

    private suspend fun writeBootTimestamp(device: MonitoringDevice): Result<Unit> {
        // Only an explicit true skips the write; a false or a failed lookup both fall through to a
        // fresh write.
        if (writeBootTimestampRequestManager.hasRequestedWriteBootTimestampForTheCurrentBootCycle(
                device
            ).getOrNull() == true
        ) {
            logger.verbose(
                TAG,
                "writeBootTimestamp skipped. Already written for the current boot cycle".toPublic()
            )
            return Result.success(Unit)
        }

        val calculateTimeOfReboot = calculateTimeOfReboot(device)
        if (calculateTimeOfReboot.isFailure) {
            logger.verbose(
                TAG,
                "writeBootTimestamp to device".toPublic(),
                device.toSerialNumber(),
                "calculateTimeOfReboot error: ${calculateTimeOfReboot.exceptionOrNull()?.toLogError()}".toPublic()
            )
            // The calculation's own error is only logged; callers always get a generic internal
            // error from this branch.
            return Result.failure(MonitoringError.Internal())
        }

        val unixTimeOfBoot = calculateTimeOfReboot.getOrThrow()
        val deviceObject = UnixTimeOfBootDeviceObject(UnixTimeOfBoot(unixTimeOfBoot))
        // The boot-time object is wrapped in a single write request and passed through the
        // transaction creator before it is sent.
        val writeRequest = SamWriteRequestCreator.addTransactionToRequest(SingularSamWriteRequest(deviceObject))

        val result = device.write(writeRequest)

        result.exceptionOrNull()?.let {
            logger.error(
                TAG,
                "writeBootTimestamp to device".toPublic(),
                device.toSerialNumber(),
                it.toLogError().toPublic()
            )

            // Reports the failure to the request manager so its per-boot-cycle bookkeeping can
            // react; a successful write makes no call to it here.
            writeBootTimestampRequestManager.onWriteBootTimestampFailure(device)

            return Result.failure(it)
        }

        logger.info(
            TAG,
            "writeBootTimestamp to device".toPublic(),
            device.toSerialNumber(),
            "".toLogSuccess().toPublic()
        )

        return Result.success(Unit)
    }

    /**
     * Subtracts the uptime from the current epoch seconds, e.g. 1_700_000_000 minus 3_600 gives
     * 1_699_996_400. It then keeps only the low 32 bits read as unsigned, so a negative result
     * such as -1 becomes 4_294_967_295. Any read failure becomes a generic internal error.
     */
    private suspend fun calculateTimeOfReboot(
        device: MonitoringDevice
    ): Result<UnixTime> = readTimeSinceReboot(device).fold(
        onSuccess = {
            val rebootTimestamp = Date().toInstant().epochSecond - it
            Result.success(
                UnixTime(
                    rebootTimestamp.toInt()
                        .toUInt()
                        .toLong()
                )
            )
        },
        onFailure = {
            Result.failure(MonitoringError.Internal())
        }
    )

    /**
     * Reads the time-since-reboot object at background priority and converts the returned objects
     * to a Long, which calculateTimeOfReboot treats as seconds; a failed read is passed on with
     * its original error.
     */
    private suspend fun readTimeSinceReboot(device: MonitoringDevice): Result<Long> {
        val monitoringDeviceRequest = SingularSamReadRequest(DeviceObjectId.TIME_SINCE_REBOOT)
        val result = device.read(
            samReadRequest = monitoringDeviceRequest,
            priority = ObjectAccessPriority.BACKGROUND
        )

        result.fold(
            onSuccess = { deviceObjects -> return Result.success(deviceObjects.toTimeSinceReboot()) },
            onFailure = { return Result.failure(it) }
        )
    }

    companion object {
        private const val TAG = "BootTimestampFeatureImpl"
    }
}
