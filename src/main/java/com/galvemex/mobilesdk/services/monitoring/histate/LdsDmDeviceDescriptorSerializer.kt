/*
 * Serializes DmDeviceDescriptor by forwarding every KSerializer member to a WrapperSerializer
 * built on the generated serializer of LdsDmDeviceDescriptor.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceDescriptor
import kotlinx.serialization.KSerializer

/**
 * The delegate is built per instance, and gets DmDeviceDescriptor's constructor plus a getter for
 * its ldsDmDeviceDescriptor property.
 */
internal class LdsDmDeviceDescriptorSerializer :
    KSerializer<DmDeviceDescriptor> by WrapperSerializer(
        underlyingSerializer = LdsDmDeviceDescriptor.serializer(),
        factoryMethod = ::DmDeviceDescriptor,
        underlyingPropertyProvider = { it.ldsDmDeviceDescriptor },
        qualifiedName = "com.galvemex.mobilesdk.services.monitoring.histate.LdsDmDeviceDescriptor"
    )
