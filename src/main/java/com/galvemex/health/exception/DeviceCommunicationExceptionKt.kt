/*
 * Holds helpers that build a DeviceCommunicationException from any Throwable, turn one into a
 * failed Result, and build the message that the exception's constructor passes to Exception.
 */
@file:JvmName("DeviceCommunicationExceptionKt")

package com.galvemex.health.exception

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.model.Side

/**
 * Converts the Throwable object to a [DeviceCommunicationException]
 * for the [device].
 *
 * @param device Device pertaining to the exception
 */
internal fun Throwable.toDeviceCommunicationException(device: HCHealthDevice): DeviceCommunicationException {
    // The side comes from the device, and the error comes from calling toHealthError on this
    // Throwable.
    return DeviceCommunicationException(device.side, this.toHealthError())
}

/**
 * Only healthError is carried over, so the side and message are dropped; T is left free because a
 * failure holds no value.
 */
internal fun <T> DeviceCommunicationException.toFailureResult(): Result.Failure<T> {
    return Result.Failure(healthError)
}

/**
 * The reason is inserted through the HealthError's string form.
 */
internal fun buildExceptionMessage(deviceSide: Side, reason: HealthError): String =
    "An error occurred while communication with the " +
        "${deviceSide.name} device. " +
        "Reason: $reason"
