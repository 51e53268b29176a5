/*
 * Turns the connection options in the given requirements into HP requests that apply them to the
 * device, then logs or wraps the outcome. At construction the options become one snapshot of up to
 * three settings: connection parameters, a suggested BLE parameter set and a replacement policy.
 * Each non-null setting adds one request, in this order: write connection object, suggest BLE
 * parameter update, set replacement policy. On success the same snapshot is logged, and on failure
 * the throwable is wrapped as a connection option setting failure.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.communicationtypes.generated.BleConnectionReplacementPolicy
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.BleConnectionParameters
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.connection.ConnectionMode
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.HdControlledBleConnectionParameters
import com.galvemex.mobilecore.device.connection.HighThroughputBleConnectionParameters
import com.galvemex.mobilecore.device.connection.InternalConnectionOptions
import com.galvemex.mobilecore.device.connection.StandardBleConnectionParameters
import com.galvemex.mobilecore.device.connection.toConnectionObject
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The requirements and logger are given per call through the assisted factory; payloadCreator is a
 * plain constructor parameter, so it is only used while hpRequests is being built.
 */
class SetConnectionOptionsOperation @AssistedInject constructor(
    @Assisted private val connectionRequirements: ConnectionRequirements,
    payloadCreator: SamRequestPayloadCreator,
    @Assisted private val logger: ConnectionLogger
) : ConnectionOperation {

    private data class ConnectionOptionsToApply(
        val connectionParameters: ConnectionParameters?,
        val bleConnectionParameters: BleConnectionParameters?,
        val blePolicy: BleConnectionReplacementPolicy?
    )

    /**
     * Declared before hpRequests because property initializers run in declaration order, so
     * hpRequests must see this value already set; it is computed once and shared with the success
     * log.
     */
    private val optionsToApply: ConnectionOptionsToApply =
        connectionRequirements.options.toConnectionOptionsApply()

    override val hpRequests: List<HpRequest> =
        buildList {
            /**
             * Inside run, this is the ConnectionParameters, which is converted to the connection
             * object for the device type and encoded as a single-request payload.
             */
            optionsToApply.connectionParameters?.run {
                val payload = payloadCreator.createSingularRequestPayload(
                    connectionRequirements.deviceType.toConnectionObject(this)
                )

                add(
                    HpRequest(
                        command = HpCommandType.WRITE_OBJECTS,
                        payload = payload
                    )
                )
            }

            /**
             * The payload is the chosen parameter set's own byte encoding.
             */
            optionsToApply.bleConnectionParameters?.run {
                add(
                    HpRequest(
                        command = HpCommandType.SUGGEST_BLE_CONNECTION_PARAMETER_UPDATE,
                        payload = this.toUByteArray()
                    )
                )
            }

            /**
             * The payload is one byte taken from the policy's value; with the mapping below, only
             * EXCLUSIVE can reach here.
             */
            optionsToApply.blePolicy?.run {
                add(
                    HpRequest(
                        command = HpCommandType.SET_BLE_CONNECTION_REPLACEMENT_POLICY,
                        payload = ubyteArrayOf(value.toUByte())
                    )
                )
            }
        }

    /**
     * Computed once; it is false only when all three settings are null.
     */
    override val shouldBeExecuted: Boolean = hpRequests.isNotEmpty()

    /**
     * The responses are not inspected, so the result is always success once the requests have gone
     * through.
     */
    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> {
        logger.logConnectionOptionsSet(
            connectionParameters = optionsToApply.connectionParameters,
            bleConnectionParameters = optionsToApply.bleConnectionParameters,
            bleConnectionReplacementPolicy = optionsToApply.blePolicy
        )

        return Result.success(Unit)
    }

    /**
     * Any throwable is reported as a communication failure whose reason keeps the original
     * throwable.
     */
    override suspend fun onOperationFailure(throwable: Throwable): ConnectionInitilizationError.CommunicationFailureError =
        ConnectionInitilizationError.CommunicationFailureError(
            reason = CommunicationFailureReason.ConnectionOptionSettingFailure(throwable = throwable)
        )

    private fun InternalConnectionOptions.toConnectionOptionsApply(): ConnectionOptionsToApply =
        ConnectionOptionsToApply(
            connectionParameters = this.connectionParameters,
            bleConnectionParameters = this.connectionMode.toBleConnectionParameters(this.connectionParameters, connectionRequirements.deviceType),
            blePolicy = this.exclusiveConnection.exclusiveConnectionToCommunicationType()
        )

    /**
     * With no mode, nothing is suggested. STANDARD with connection parameters on a pre-Mozart
     * device gives the standard set, but it gives null on MozartOrNewer or when there are no
     * parameters. HIGH_THROUGHPUT and BACKGROUND always give their sets.
     */
    private fun ConnectionMode?.toBleConnectionParameters(
        connectionParameters: ConnectionParameters?,
        deviceType: DeviceImpl.DeviceType
    ): BleConnectionParameters? =
        when (this) {
            null -> null
            ConnectionMode.STANDARD ->
                // Standard parameters are only suggested together with new connection
                // parameters and only for devices older than Mozart.
                if (connectionParameters != null &&
                    deviceType !is DeviceImpl.DeviceType.MozartOrNewer) StandardBleConnectionParameters else
                    null

            ConnectionMode.HIGH_THROUGHPUT -> HighThroughputBleConnectionParameters
            ConnectionMode.BACKGROUND -> HdControlledBleConnectionParameters
        }

    /**
     * Only true maps to a policy, so false and null both leave out the replacement policy request.
     */
    private fun Boolean?.exclusiveConnectionToCommunicationType(): BleConnectionReplacementPolicy? =
        when (this) {
            null -> null
            true -> BleConnectionReplacementPolicy.EXCLUSIVE
            false -> null
        }
}
