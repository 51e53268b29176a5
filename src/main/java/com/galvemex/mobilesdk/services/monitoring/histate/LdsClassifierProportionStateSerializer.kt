/*
 * Serializes ClassifierProportionState through the LdsClassifierProportionState serializer, using
 * the ClassifierProportionState constructor and its ldsClassifierProportionState property as the
 * two conversions.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierProportionState
import kotlinx.serialization.KSerializer

internal class LdsClassifierProportionStateSerializer : KSerializer<ClassifierProportionState> by WrapperSerializer(
    LdsClassifierProportionState.serializer(),
    ::ClassifierProportionState,
    { it.ldsClassifierProportionState },
    "com.galvemex.mobilesdk.services.monitoring.histate.LdsClassifierProportionState"
)
