/*
 * Declares a side independent feature for the steering override. It exposes the current value as
 * an observable and takes a new value asynchronously, reporting the outcome through a completion
 * callback with no payload.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the steering override.
 */
interface SteeringOverrideFeature : SideIndependentFeature {
    val steeringOverride: Observable<SteeringOverride>

    fun set(steeringOverride: SteeringOverride, completion: (LDSResult<Unit>) -> Unit)
}
