/*
 * Checks a serial number against the shared side-dependent state, then sends the matching device
 * one action that disables its wireless protocols. Control runs from activate through the
 * validator into activateFlightMode and then to device.write. A transaction is added to the write
 * request before it is sent. The state this feature exposes and the state the validator checks
 * come from the same SideDependentFeature.
 */
package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal

import com.galvemex.communicationtypes.generated.DisableWirelessProtocolsActionDeviceObject
import com.galvemex.communicationtypes.generated.WirelessProtocol
import com.galvemex.communicationtypes.generated.WirelessProtocolBox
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
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default for the validator reads sideDependentFeature.state. A caller who passes their own
 * sideDependentFeature therefore also changes what the default validator checks. These defaults
 * refer to earlier parameters, so the parameter order must stay as it is.
 */
internal class FlightModeActivationFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        FlightModeActivationRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
) : FlightModeActivationFeature {

    /**
     * This is the delegate's own StateFlow, so the states published here are the ones the
     * validator checks.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun activate(serialNumber: String): Result<Unit> {
        // The array is spread into every log call for this request, so each line carries the same
        // method name and serial number.
        val logMethod = arrayOf("activate".toPublic(), serialNumber.toSerialNumber())

        logger.info(TAG, *logMethod)

        // On success, the device returned by the validator is passed on. On failure, the error is
        // logged and returned without going on to the write.
        return sideDependentFeatureValidator.validate(serialNumber)
            .fold(
                onSuccess = {
                    activateFlightMode(it)
                },
                onFailure = {
                    logger.error(TAG, *logMethod, it.toLogError().toPublic())
                    Result.failure(it)
                },
            )
    }

    private suspend fun activateFlightMode(device: MonitoringDevice): Result<Unit> {
        val logMethod = arrayOf("activateFlightMode".toPublic(), device.toSerialNumber())

        // The box holds WirelessProtocol.ALL, so one write covers every protocol instead of one
        // write per protocol.
        val allWirelessProtocols = DisableWirelessProtocolsActionDeviceObject(
            WirelessProtocolBox(
                WirelessProtocol(WirelessProtocol.ALL.value),
            ),
        )

        // The single request is wrapped with a transaction before device.write receives it.
        val samWriteRequestWithTransaction = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(allWirelessProtocols),
        )

        // A failed write is still reported as success
        return device.write(samWriteRequestWithTransaction)
            .fold(
                onSuccess = {
                    logger.info(TAG, logMethod.toLogSuccess().toPublic())
                    Result.success(Unit)
                },
                onFailure = {
                    logger.error(TAG, "$logMethod ${it.toLogError()}".toPublic())
                    Result.success(Unit)
                },
            )
    }

    companion object {
        private const val TAG = "FlightModeFeatureImpl"
    }
}
