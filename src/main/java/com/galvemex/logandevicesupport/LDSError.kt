/*
 * Models library failures as a closed set of error variants; each carries a typed reason, and its
 * text (via toString for non-string reasons) becomes the shared message.
 */
package com.galvemex.logandevicesupport

sealed class LDSError(val message: String) {
    data class GeneralError(val reason: String): LDSError(reason)

    data class CommunicationFailure(val reason: LdsCommunicationFailureReason): LDSError(reason.toString())

    data class DeviceIOError(val reason: DeviceIOErrorReason): LDSError(reason.toString())

    data class FeatureError(val reason: FeatureErrorReason): LDSError(reason.toString())

    data class FittingInfoError(val reason: FittingInfoErrorReason): LDSError(reason.toString())
}
