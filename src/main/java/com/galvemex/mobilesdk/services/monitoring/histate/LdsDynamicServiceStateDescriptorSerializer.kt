/*
 * Gives DynamicServiceStateDescriptor a KSerializer by class delegation to a WrapperSerializer
 * holding the serializer of the imported LdsDynamicServiceStateDescriptor model.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceStateDescriptor
import kotlinx.serialization.KSerializer

/**
 * The constructor reference requires DynamicServiceStateDescriptor to be buildable from one
 * wrapped value, and the lambda reads that value back from ldsDynamicServiceStateDescriptor.
 */
internal class LdsDynamicServiceStateDescriptorSerializer :
    KSerializer<DynamicServiceStateDescriptor> by WrapperSerializer(
        underlyingSerializer = LdsDynamicServiceStateDescriptor.serializer(),
        factoryMethod = ::DynamicServiceStateDescriptor,
        underlyingPropertyProvider = { it.ldsDynamicServiceStateDescriptor },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsDynamicServiceStateDescriptor"
    )
