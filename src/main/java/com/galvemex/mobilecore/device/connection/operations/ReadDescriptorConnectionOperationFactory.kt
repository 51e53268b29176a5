/*
 * Dagger assisted factory that builds a ReadDescriptorOperation for a given DeviceImpl.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.DeviceImpl
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ReadDescriptorConnectionOperationFactory {
    fun create(device: DeviceImpl): ReadDescriptorOperation
}
