/*
 * Turns off iBeacon BLE advertising content on one hearing device until its next restart, chosen
 * by serial number. The serial number is first validated against the side-dependent feature state,
 * which yields the matching device. A shared DisableUntilNextRebootRequestManager then decides
 * whether this boot cycle already had the request. Only if it has not does the action device
 * object get written. Per-device state and validation both come from the same
 * SideDependentFeatureImpl flow, built from the given devices, scope, logger and requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.communicationtypes.generated.RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default arguments depend on one another in declaration order: the side-dependent feature
 * uses featureRequirements, and the validator reads that feature's state. Replacing one in a test
 * can therefore leave the defaults built from the others out of step.
 */
internal class IBeaconFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val featureRequirements: FeatureRequirements = IBeaconRequirements,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        featureRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
    private val disableUntilNextRebootRequestManager: DisableUntilNextRebootRequestManager = DisableUntilNextRebootRequestManager(
        logger,
    ),
) : IBeaconFeature {
    /**
     * This is the same flow the validator checks. A device can only pass validation when it
     * appears in this state.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun disableUntilNextReboot(serialNumber: String): Result<Unit> {
        logger.info(TAG, "disableUntilNextReboot".toPublic(), serialNumber.toSerialNumber())

        // Both lambdas return from disableUntilNextReboot itself, because onSuccess and onFailure
        // are inline. A valid device therefore yields the write's own result, and a validation
        // failure is logged and passed on unchanged.
        sideDependentFeatureValidator.validate(serialNumber).onSuccess { monitoringDevice ->
            return removeBleAdvertisingContentUntilNextReboot(monitoringDevice)
        }.onFailure { exception ->
            logger.error(
                TAG,
                "disableUntilNextReboot".toPublic(),
                serialNumber.toSerialNumber(),
                exception.toLogError().toPublic(),
            )
            return Result.failure(exception)
        }
        return Result.success(Unit)
    }

    /**
     * Turn advertising and connectable iBeacon off in the device until next start up.
     * Skipped when this was already requested in the current boot cycle.
     * @param monitoringDevice The monitoring device
     * @return Result indicating whether disabling the iBeacon was successful.
     */
    private suspend fun removeBleAdvertisingContentUntilNextReboot(monitoringDevice: MonitoringDevice): Result<Unit> {
        // This check also records the current boot cycle, so this call itself counts as the
        // request; a failed write forgets it again. If the boot cycle read fails, the check is
        // skipped and the write still goes ahead.
        disableUntilNextRebootRequestManager.hasRequestedDisableUntilNextRebootForTheCurrentBootCycle(
            monitoringDevice,
        ).onSuccess { hasRequestedDisableUntilNextRebootForTheCurrentBootCycle ->
            if (hasRequestedDisableUntilNextRebootForTheCurrentBootCycle) {
                logger.verbose(
                    TAG,
                    "removeBleAdvertisingContentUntilNextReboot skipped. Already disabled for the current boot cycle".toPublic(),
                )
                // The method returns success here without writing anything. A second call in the
                // same boot cycle does not resend the action.
                return@removeBleAdvertisingContentUntilNextReboot Result.success(Unit)
            }
        }

        val writeAction = "removeBleAdvertisingContentUntilNextReboot write SingularSamWriteRequest".toPublic()
        // The action device object carries an empty Void payload. Only its arrival at the device
        // matters.
        val singularSamWriteRequest: SingularSamWriteRequest = SingularSamWriteRequest(
            RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject(
                Void(),
            ),
        )
        // The singular request is passed through SamWriteRequestCreator.addTransactionToRequest
        // before being sent. The device's Result decides both the logging and whether the boot
        // cycle record is kept.
        val writeResult = monitoringDevice.write(
            SamWriteRequestCreator.addTransactionToRequest(
                singularSamWriteRequest,
            ),
        )
        writeResult.onSuccess {
            logger.info(TAG, writeAction.toLogSuccess().toPublic())
        }.onFailure { error ->
            logger.error(TAG, "$writeAction ${error.toLogError()}".toPublic())
            // After the record is removed, the next call in this boot cycle reads false again and
            // retries the write instead of being skipped.
            disableUntilNextRebootRequestManager.forgetRequestForTheCurrentBootCycle(monitoringDevice)
            return Result.failure(error)
        }
        return Result.success(Unit)
    }

    companion object {
        /**
         * This tag is used for every log line from this class, including validation failures and
         * write outcomes.
         */
        private const val TAG = "IBeaconFeatureImpl"
    }
}
