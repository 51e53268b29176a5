/*
 * Dagger assisted factory that builds a SamReadRequestValidator around a given flow of supported
 * objects.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ObjectInformation
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamReadRequestValidatorFactory {
    fun create(supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>): SamReadRequestValidator
}
