/*
 * Allows a service start only when the shared service state is STOPPED or STOPPING. Any other
 * state is treated as already starting or running and yields an invalid-request failure with the
 * invalid-state reason. The state is read from the observable when validate runs, and both the raw
 * value and the derived flag are logged before the decision.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState

internal class ServiceStateStartServiceValidator(private val serviceState: Observable<ServiceState>) :
    StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.verbose(
            getTAG(this),
            Public("Validating serviceState: ${serviceState.value}")
        )
        // The value is read twice in this expression. STOPPING counts as startable, so a start can
        // pass validation while a stop is still in progress.
        val serviceIsStoppingOrStopped =
            serviceState.value == ServiceState.STOPPED || serviceState.value == ServiceState.STOPPING
        PrivacyLoggerImpl.verbose(
            getTAG(this),
            Public("Validating serviceState, serviceIsStoppingOrStopped: $serviceIsStoppingOrStopped")
        )
        // Validate state
        return if (serviceIsStoppingOrStopped) {
            Result.Success(Unit)
        } else {
            val internalException = Result.Failure<Unit, SMError>(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState("Unable to start service, reason: service is already starting/running."))
            )
            PrivacyLoggerImpl.error(
                getTAG(this),
                Public("Unable to start service, reason: service is already starting/running.")
            )
            internalException
        }
    }
}
