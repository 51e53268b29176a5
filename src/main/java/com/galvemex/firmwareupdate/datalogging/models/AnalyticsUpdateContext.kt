/*
 * Describes a firmware update outcome for analytics as five sealed cases, each with device and
 * phone context. Failure and Terminate require an error, while the other three keep error null
 * behind a private setter. The shared anonymizer returns null when there is no error.
 */
package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.UpdateStage

sealed interface AnalyticsUpdateContext {
    val deviceContext: AnalyticsDeviceContext
    val phoneContext: AnalyticsPhoneContext
    val error: FirmwareUpdateError?

    data class Success(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {
        // The private setter keeps this null for outside callers while still satisfying the
        // interface's error property.
        override var error: FirmwareUpdateError? = null
            private set
    }

    data class Failure(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext,
        override val error: FirmwareUpdateError
    ) : AnalyticsUpdateContext

    data class Interrupted(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {

        override var error: FirmwareUpdateError? = null
            private set

        /**
         * With no reported stage, the interruption is placed before the first UpdateStage entry.
         */
        val interruptedStageDescription: String
            get() = deviceContext.updateStage
                ?.let { "Was interrupted at stage ${it.name}" }
                ?: "Was interrupted before stage ${UpdateStage.entries.first().name}"
    }

    data class Outside(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {

        override var error: FirmwareUpdateError? = null
            private set
    }

    data class Terminate(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext,
        override val error: FirmwareUpdateError
    ) : AnalyticsUpdateContext

    // Masks the device serial number (case-insensitive) in the error message
    fun getAnonymizedErrorMessage(): String? =
        error?.let {
            // A blank serial is left unmasked, so only a real serial is searched for.
            if (deviceContext.serialNumber.isNotBlank())
                // With ignoreCase true, serial ab12 also masks AB12 in the message, at every
                // occurrence.
                it.message.replace(deviceContext.serialNumber, "*********", true)
            else
                it.message
        }
}
