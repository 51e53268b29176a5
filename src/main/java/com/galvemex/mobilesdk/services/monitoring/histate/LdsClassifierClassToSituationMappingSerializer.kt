/*
 * Lets ClassifierClassToSituationMapping be serialized as the library's
 * LdsClassifierClassToSituationMapping: every KSerializer member is delegated to a
 * WrapperSerializer given that type's serializer, the SDK constructor, the reverse property and a
 * serial name.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import kotlinx.serialization.KSerializer

internal class LdsClassifierClassToSituationMappingSerializer :
    KSerializer<ClassifierClassToSituationMapping> by WrapperSerializer(
        LdsClassifierClassToSituationMapping.serializer(),
        ::ClassifierClassToSituationMapping,
        { it.ldsClassifierClassToSituationMapping },
        "com.galvemex.mobilesdk.services.monitoring.histate.LdsClassifierClassToSituationMapping"
    )
