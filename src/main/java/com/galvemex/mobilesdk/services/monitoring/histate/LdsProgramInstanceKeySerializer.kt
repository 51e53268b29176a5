/*
 * Gives ProgramInstanceKey a KSerializer by forwarding every member to a WrapperSerializer that
 * holds LdsProgramInstanceKey's generated serializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import kotlinx.serialization.KSerializer

/**
 * A new delegate is built for each instance, from ProgramInstanceKey's constructor and a getter
 * for ldsProgramInstanceKey.
 */
internal class LdsProgramInstanceKeySerializer :
    KSerializer<ProgramInstanceKey> by WrapperSerializer(
        underlyingSerializer = LdsProgramInstanceKey.serializer(),
        factoryMethod = ::ProgramInstanceKey,
        underlyingPropertyProvider = { it.ldsProgramInstanceKey },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsProgramInstanceKey"
    )
