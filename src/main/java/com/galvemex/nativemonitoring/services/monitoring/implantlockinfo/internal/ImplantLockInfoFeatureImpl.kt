/*
 * Reads the implant lock record from a monitoring device chosen by serial number and returns it as
 * ImplantLockInfo. A read first passes the serial number to the validator, whose success value is
 * the device to query; a validation failure is logged and returned unchanged. The device is then
 * asked for the single IMPLANT_LOCK_INFO object at high priority, and the response is converted
 * with toImplantLockInfo. Per-device feature state comes from the side-dependent feature built
 * with ImplantLockInfoRequirements, and the validator is given that same state flow.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantLockInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from sideDependentFeature.state, so if a different
 * sideDependentFeature is injected, the default validator follows it. This works only because
 * defaults are evaluated in parameter order, with sideDependentFeature declared first.
 */
internal class ImplantLockInfoFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = ImplantLockInfoRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        )
) : ImplantLockInfoFeature {

    /**
     * Exposes the same flow that is handed to the validator, so observers see the per-device
     * states that validation works from.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<ImplantLockInfo> {
        // The call is logged before validation, so attempts with a rejected serial number are
        // recorded too; the serial number is wrapped by toSerialNumber for the privacy logger.
        logger.info(TAG, "read".toPublic(), serialNumber.toSerialNumber())

        return sideDependentFeatureValidator.validate(serialNumber = serialNumber).fold(
            onFailure = {
                logger.error(
                    TAG,
                    "read".toPublic(),
                    serialNumber.toSerialNumber(),
                    it.toLogError().toPublic()
                )
                Result.failure(it)
            },
            onSuccess = {
                readImplantLockInfo(device = it)
            }
        )
    }

    private suspend fun readImplantLockInfo(
        device: MonitoringDevice
    ): Result<ImplantLockInfo> {

        // Both outcomes are logged with the device's serial number, and a failure returns the
        // original throwable unchanged. On success the response is converted first, so the logged
        // value is the same object that is returned.
        return device.read(
            samReadRequest = SingularSamReadRequest(
                id = DeviceObjectId.IMPLANT_LOCK_INFO
            ),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).fold(
            onFailure =  {
                logger.error(
                    TAG,
                    "readImplantLockInfo for".toPublic(),
                    device.toSerialNumber(),
                    it.toLogError().toPublic()
                )
                Result.failure(it)
            },
            onSuccess = {
                val implantLockInfo = it.toImplantLockInfo()

                logger.info(
                    TAG,
                    "readImplantLockInfo for".toPublic(),
                    device.toSerialNumber(),
                    implantLockInfo.toLogSuccess().toPublic()
                )

                Result.success(implantLockInfo)
            },
        )
    }

    companion object {
        private const val TAG = "ImplantLockInfoFeatureImpl"
    }
}
