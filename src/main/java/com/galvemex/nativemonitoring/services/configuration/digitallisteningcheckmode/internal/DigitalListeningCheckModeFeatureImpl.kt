/*
 * Writes a digital listening check mode action to one monitoring device, chosen by serial number.
 * `write` logs the call and asks the validator to resolve the serial number into a device. By
 * default the validator checks against the same state flow that `state` exposes to callers. On
 * success, `writeDigitalListeningCheckMode` wraps the action in a single-object SAM write request
 * and sends it to that device. Each failure is logged with the same message prefix as the call and
 * returned as `Result.failure` rather than thrown.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.communicationtypes.generated.SetCiDigitalListeningCheckModeActionDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toCompSetCiDigitalListeningCheckModeActionDeviceObject
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of [DigitalListeningCheckModeFeature]
 */
internal class DigitalListeningCheckModeFeatureImpl internal constructor(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices, scope,logger, DigitalListeningCheckModeFeatureRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state)
) : DigitalListeningCheckModeFeature {

    companion object {
        private const val TAG = "DigitalListeningCheckModeFeatureImpl"
    }

    /**
     * With the default constructor arguments, this is the same flow the validator checks. What
     * callers observe therefore matches what `write` accepts.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun write(
        serialNumber: String,
        action: DigitalListeningCheckModeAction
    ): Result<Unit> {
        // The array is built once so the info log and any error log share the same prefix and
        // serial number.
        val logMessages = arrayOf<LogMessage>(
            "write DigitalListeningCheckModeAction for".toPublic(),
            serialNumber.toSerialNumber()
        )
        logger.info(TAG, *logMessages)
        // A validation failure is passed back unchanged. Only errors from the device write itself
        // are wrapped in `MonitoringError.Internal`.
        return sideDependentFeatureValidator.validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    writeDigitalListeningCheckMode(device, action)
                },
                onFailure = { exception ->
                    logger.error(
                        TAG,
                        *logMessages,
                        exception.toLogError().toPublic()
                    )
                    Result.failure(exception)
                }
            )
    }

    /**
     * Runs only after validation has returned a device, so it assumes the device is one the
     * feature accepts.
     */
    private suspend fun writeDigitalListeningCheckMode(
        device: MonitoringDevice,
        action: DigitalListeningCheckModeAction
    ): Result<Unit> {
        val logMessages = arrayOf<LogMessage>(
            "writeDigitalListeningCheckMode for".toPublic(),
            device.toSerialNumber()
        )

        // Builds a request holding exactly one device object, converted from the public action. It
        // then passes the request through `addTransactionToRequest` before it is sent.
        val request = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(
                SetCiDigitalListeningCheckModeActionDeviceObject(
                    action.toCompSetCiDigitalListeningCheckModeActionDeviceObject()
                )
            )
        )

        // The device's success value is discarded, so callers only ever get `Unit` on success.
        return device.write(request)
            .fold(
                onSuccess = {
                    logger.info(
                        TAG,
                        *logMessages,
                        this.toLogSuccess().toPublic()
                    )
                    Result.success(Unit)
                },
                onFailure = { exception ->
                    MonitoringError.Internal("writeDigitalListeningCheckMode error ${exception.message}")
                        .run {
                            // Inside `run`, `this` is the new `MonitoringError.Internal`. If the
                            // device exception had no message, the text ends in "null".
                            logger.error(
                                TAG,
                                *logMessages,
                                this.toLogError().toPublic()
                            )
                            // Returns the wrapped error, not the device's original exception, so
                            // callers see the `Internal` type.
                            Result.failure(this)
                        }
                }
            )
    }

}
