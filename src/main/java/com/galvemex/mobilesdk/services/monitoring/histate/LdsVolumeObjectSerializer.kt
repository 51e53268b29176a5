/*
 * Delegates the KSerializer contract for VolumeObject to a WrapperSerializer that holds the
 * generated serializer of LdsVolumeObject.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsVolumeObject
import kotlinx.serialization.KSerializer

/**
 * ::VolumeObject and the ldsVolumeObject getter link the outer type to the wrapped model, and a
 * qualifiedName string is passed in.
 */
internal class LdsVolumeObjectSerializer :
    KSerializer<VolumeObject> by WrapperSerializer(
        underlyingSerializer = LdsVolumeObject.serializer(),
        factoryMethod = ::VolumeObject,
        underlyingPropertyProvider = { it.ldsVolumeObject },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsVolumeObject"
    )
