/*
 * Wraps an LdsClassifierProportionState, converting its classes to ClassifierClass and wrapping
 * its percentArray in a PercentArray once, at construction. Equality depends only on the wrapped
 * Lds object.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierProportionState
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Serializable(with = LdsClassifierProportionStateSerializer::class)
public data class ClassifierProportionState internal constructor (
    internal val ldsClassifierProportionState: LdsClassifierProportionState,
) {
    public val classes: List<ClassifierClass> = ldsClassifierProportionState.classes.map { it.toSdkClassifierClass() }
    public val percentArray: PercentArray = PercentArray(ldsClassifierProportionState.percentArray)
}
