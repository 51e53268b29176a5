/*
 * Reads the self-test results of one monitoring device, chosen by serial number, and publishes a
 * feature state for each device. read first passes the serial number to the validator, which
 * checks it against the same state flow that the side-dependent feature publishes. Only a device
 * the validator returns is queried. readSelfTestInfo then makes one high-priority read of the
 * SELF_TEST_INFO object and converts the reply with toSelfTestInfo. Each step logs its outcome and
 * returns a failure as the Result without changing it.
 */
package com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSelfTestInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default reads sideDependentFeature.state, so it follows whatever feature is
 * injected. That only works because sideDependentFeature is declared before it in the parameter
 * list.
 */
internal class SelfTestInfoFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        SelfTestInfoRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state)
) : SelfTestInfoFeature {

    /**
     * This is the same flow the default validator checks, so callers see the states that decide
     * whether read goes ahead.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<SelfTestInfo> {
        logger.info(
            TAG, "read Self test info for".toPublic(), serialNumber.toSerialNumber()
        )

        // A validation failure ends the call here, and no device read is tried. On success, the
        // validated MonitoringDevice is used for the read rather than the raw serial number.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = {
                readSelfTestInfo(it)
            },
            onFailure = {
                logger.error(
                    TAG,
                    "read Self test info for".toPublic(),
                    serialNumber.toSerialNumber(),
                    it.toLogError().toPublic()
                )
                Result.failure(it)
            }
        )
    }

    private suspend fun readSelfTestInfo(device: MonitoringDevice): Result<SelfTestInfo> {
        // A transport failure is logged with the device's serial number and returned as is. A
        // successful reply is converted once and used for both the log entry and the result.
        return device.read(
            SingularSamReadRequest(DeviceObjectId.SELF_TEST_INFO),
            ObjectAccessPriority.HIGH_PRIORITY
        ).fold(
            onSuccess = {
                val selfTestInfo = it.toSelfTestInfo()
                logger.info(
                    TAG,
                    "readSelfTestInfo for".toPublic(),
                    device.toSerialNumber(),
                    selfTestInfo.toLogSuccess().toPublic()
                )

                Result.success(selfTestInfo)
            },
            onFailure = {
                logger.error(
                    TAG,
                    "readSelfTestInfo for".toPublic(),
                    device.toSerialNumber(),
                    it.toLogError().toPublic()
                )

                Result.failure(it)
            }
        )
    }

    private companion object {
        const val TAG = "SelfTestInfoFeatureImpl"
    }
}
