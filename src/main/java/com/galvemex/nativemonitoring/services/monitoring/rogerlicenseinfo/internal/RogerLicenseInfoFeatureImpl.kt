/*
 * Reads the roger license object from one monitoring device picked by serial number, returning it
 * as a Result and logging the outcome. read first asks the validator to resolve the serial number
 * to a device, and only on success issues one high-priority read of ROGER_LICENSES, converting the
 * raw result to RogerLicenseInfo. By default, state comes from a side-dependent feature built over
 * the same devices with RogerLicenseInfoRequirements, and the validator is given that same state
 * flow. A failure at either step is logged as an error and returned unchanged.
 */
package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toRogerLicenseInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * @exclude
 * Provides a feature implementation to read the roger license information of device.
 */
internal class RogerLicenseInfoFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        RogerLicenseInfoRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state
    )
) : RogerLicenseInfoFeature {

    companion object {
        /**
         * Log tag shared by the validation path and the device read path.
         */
        private const val TAG = "RogerLicenseInfoFeatureImpl"
    }

    /**
     * Passes through the wrapped feature's per-device state unchanged.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<RogerLicenseInfo> {
        // Built before validation so the error log still names the operation and serial number
        // when no device is resolved.
        val logParameters = arrayOf(
            "read".toPublic(),
            serialNumber.toSerialNumber()
        )
        // A validation failure short-circuits, so no device read is attempted and the validator's
        // exception is returned after logging.
        return sideDependentFeatureValidator
            .validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    readRogerLicenseInfo(device)
                },
                onFailure = { exception ->
                    logger.error(TAG, *logParameters, exception.toLogError().toPublic())
                    Result.failure(exception)
                }
            )
    }

    private suspend fun readRogerLicenseInfo(device: MonitoringDevice): Result<RogerLicenseInfo> {
        // The serial number here comes from the validated device itself, not from the caller's
        // string.
        val logParameters = arrayOf(
            "readRogerLicenseInfo".toPublic(),
            device.toSerialNumber()
        )

        // Requests only ROGER_LICENSES, the same object id listed in RogerLicenseInfoRequirements.
        val readRequest: SamReadRequest = SingularSamReadRequest(DeviceObjectId.ROGER_LICENSES)
        val priority = ObjectAccessPriority.HIGH_PRIORITY

        // On success the converted info is logged as private data; on failure the device's
        // exception is logged as public and returned as is.
        return device.read(readRequest, priority).fold(
            onSuccess = { result ->
                val rogerLicenseInfo = result.toRogerLicenseInfo()
                logger.info(TAG, *logParameters, rogerLicenseInfo.toLogSuccess().toPrivate())

                Result.success(rogerLicenseInfo)
            },
            onFailure = { exception ->
                logger.error(TAG, *logParameters, exception.toLogError().toPublic())

                Result.failure(exception)
            }
        )
    }
}
