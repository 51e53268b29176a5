/*
 * Turns two known id strings into data-free MessageId subclasses and rejects any other string with
 * an exception.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference

import kotlin.jvm.JvmStatic

sealed class MessageId {
    companion object {
        @JvmStatic
        fun parse(string: String): MessageId {
            // Each call builds a new instance, so callers should match on type rather than on
            // identity.
            return when (string) {
                "PinConfirmed" -> DataOnlyPinVerificationPassed()
                "TurnOffCamRequest" -> RemoteRequestsToTurnOffLocalVideo()
                else -> throw Exception("Unknown Message Id: $string")

            }
        }
    }

    class DataOnlyPinVerificationPassed : MessageId()
    class RemoteRequestsToTurnOffLocalVideo : MessageId()
}
