/*
 * Lets ClassifierClassToProgramTypeMapping be serialized as the library's
 * LdsClassifierClassToProgramTypeMapping: every KSerializer member is delegated to a
 * WrapperSerializer given that type's serializer, the SDK constructor, the reverse property and a
 * serial name.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import kotlinx.serialization.KSerializer

internal class LdsClassifierClassToProgramTypeMappingSerializer :
    KSerializer<ClassifierClassToProgramTypeMapping> by WrapperSerializer(
        LdsClassifierClassToProgramTypeMapping.serializer(),
        ::ClassifierClassToProgramTypeMapping,
        { it.ldsClassifierClassToProgramTypeMapping },
        "com.galvemex.mobilesdk.services.monitoring.histate.LdsClassifierClassToProgramTypeMapping"
    )
