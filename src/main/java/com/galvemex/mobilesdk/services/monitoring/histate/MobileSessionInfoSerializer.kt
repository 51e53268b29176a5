/*
 * Provides MobileSessionInfo's serializer by delegating every KSerializer member to a
 * WrapperSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.MobileSessionInfo as LdsMobileSessionInfo

/**
 * This passes the library serializer, the wrapping constructor, an unwrapping accessor and the
 * fully qualified name of this type.
 */
public class MobileSessionInfoSerializer : KSerializer<MobileSessionInfo> by WrapperSerializer(
    LdsMobileSessionInfo.serializer(),
    ::MobileSessionInfo,
    { it.mobileSessionInfo },
    "com.galvemex.mobilesdk.services.monitoring.histate.MobileSessionInfo"
)
