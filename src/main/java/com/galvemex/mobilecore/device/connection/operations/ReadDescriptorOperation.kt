/*
 * Connection step that sends one GET_IDENTIFICATION request, parses the first response into a
 * DeviceDescriptor and stores it on the device when the info repository accepts it. An unsupported
 * descriptor becomes a RejectedConnectionError, and any parsing or storing exception or transport
 * failure becomes a CommunicationFailureError with the same DeviceDescriptorReadingFailure reason.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class ReadDescriptorOperation @AssistedInject constructor(
    @Assisted
    private val device: DeviceImpl,
    private val infoAccessRepository: InfoAccessRepository,
) : ConnectionOperation {
    /**
     * One request with an empty payload, so the single response is read with first().
     */
    override val hpRequests = listOf(
        HpRequest(HpCommandType.GET_IDENTIFICATION, ubyteArrayOf()),
    )

    /**
     * Always true, so this step is never skipped.
     */
    override val shouldBeExecuted: Boolean = true

    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> {
        return try {
            // An empty response list makes first() throw, which the catch below reports as a
            // reading failure.
            val payload = responses.first().payload.data
            // getOrThrow turns a parse failure into an exception handled by the catch.
            val descriptor = DeviceDescriptor.from(payload).getOrThrow()
            // Returning here keeps an unsupported descriptor from ever reaching the device.
            if (!infoAccessRepository.isDeviceSupported(descriptor)) {
                return Result.failure(
                    ConnectionInitilizationError.RejectedConnectionError(
                        RejectedConnectionReason.HearingDeviceNotSupportedError(descriptor)
                    )
                )
            }
            device.updateDeviceDescriptor(descriptor)
            return Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.DeviceDescriptorReadingFailure(exception)
                )
            )
        }
    }

    /**
     * Transport-level failures map to the same reason as parse failures, so callers see one error
     * kind for both.
     */
    override suspend fun onOperationFailure(throwable: Throwable): ConnectionInitilizationError.CommunicationFailureError {
        return ConnectionInitilizationError.CommunicationFailureError(
            CommunicationFailureReason.DeviceDescriptorReadingFailure(throwable)
        )
    }

}
