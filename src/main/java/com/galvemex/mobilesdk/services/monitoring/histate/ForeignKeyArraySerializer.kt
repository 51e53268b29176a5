/*
 * Provides the serializer that ForeignKeyArray's @Serializable annotation names, following the
 * same wrapper pattern as FittingIdObjectSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer

/**
 * The qualifiedName passed in is the SDK class's full name, not the library class's.
 */
internal class ForeignKeyArraySerializer : KSerializer<ForeignKeyArray> by WrapperSerializer(
  underlyingSerializer = com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ForeignKeyArray.serializer(),
  factoryMethod = ::ForeignKeyArray,
  underlyingPropertyProvider = { it.foreignKeyArray },
  qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.ForeignKeyArray",
)
