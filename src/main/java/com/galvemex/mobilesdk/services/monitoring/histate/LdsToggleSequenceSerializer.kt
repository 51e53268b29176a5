/*
 * Serializes ToggleSequence through a WrapperSerializer built on LdsToggleSequence's generated
 * serializer, delegating every KSerializer member.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence
import kotlinx.serialization.KSerializer

/**
 * ToggleSequence must have a constructor taking the wrapped value, which the lambda reads back
 * from ldsToggleSequence.
 */
internal class LdsToggleSequenceSerializer :
    KSerializer<ToggleSequence> by WrapperSerializer(
        underlyingSerializer = LdsToggleSequence.serializer(),
        factoryMethod = ::ToggleSequence,
        underlyingPropertyProvider = { it.ldsToggleSequence },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsToggleSequence"
    )
