/*
 * Provides the serializer that FittingIdObject's @Serializable annotation names.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer

/**
 * Delegates all KSerializer members to a WrapperSerializer given the library model's serializer,
 * the SDK constructor and the wrapped-value accessor.
 */
internal class FittingIdObjectSerializer : KSerializer<FittingIdObject> by WrapperSerializer(
  underlyingSerializer = com.galvemex.logandevicesupport.features.model.FittingIdObject.serializer(),
  factoryMethod = ::FittingIdObject,
  underlyingPropertyProvider = { it.fittingIdObject },
  qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.FittingIdObject",
)
