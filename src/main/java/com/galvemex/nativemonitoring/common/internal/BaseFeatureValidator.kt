/*
 * Turns the current value of a FeatureState flow into a Result and logs which state was found.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.flow.StateFlow

internal open class BaseFeatureValidator
constructor(
    protected val logger: PrivacyLogger,
    protected val state: StateFlow<FeatureState>,
) {
    // Reads state.value once, so the result reflects the state at call time. Only Available
    // succeeds; NotSupported fails with MonitoringError.NotSupported, and NotAvailable fails with
    // the error mapped from its reason.
    open fun validate(): Result<Unit> {
        return when (val current = state.value) {
            FeatureState.NotSupported -> {
                logger.verbose(TAG, "validateFeatureState NotSupported".toPublic())
                Result.failure(MonitoringError.NotSupported())
            }
            is FeatureState.NotAvailable -> {
                logger.verbose(TAG, "validateFeatureState NotAvailable".toPublic())
                Result.failure(current.reason.toMonitoringError())
            }
            FeatureState.Available -> {
                logger.verbose(TAG, "validateFeatureState Available".toPublic())
                Result.success(Unit)
            }
        }
    }
}
