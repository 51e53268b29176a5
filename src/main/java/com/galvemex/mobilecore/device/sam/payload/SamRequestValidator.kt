/*
 * Answers whether a device object id is present in the supported-objects flow, and whether an
 * offset and length stay inside that object's declared item count. It reads the flow's current
 * value on each call.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.deviceobject.Fixed
import com.galvemex.communicationtypes.deviceobject.NotApplicable
import com.galvemex.communicationtypes.deviceobject.Reference
import com.galvemex.communicationtypes.deviceobject.Unknown
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ObjectInformation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class SamRequestValidator @AssistedInject constructor(
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>
) {
    fun isObjectSupported(deviceObjectId: DeviceObjectId): Boolean =
        supportedObjects.value.containsKey(deviceObjectId)

    /**
     * An unknown id gives false, and a NotApplicable or Unknown descriptor allows any range. Fixed
     * or Reference require offset + size within itemCount, so offset 8 with size 4 on 12 items
     * passes and size 5 fails. Any other descriptor passes.
     */
    fun isArraySizeValid(
        deviceObjectId: DeviceObjectId,
        requestedOffset: Int,
        requestedSize: Int
    ): Boolean = supportedObjects.value[deviceObjectId]?.let {
        when {
            it.isDynamicArray -> true
            it.isStaticArray -> {
                requestedOffset + requestedSize <= it.itemCountDescriptor.itemCount!!
            }
            else -> true
        }
    } ?: false

    private val ObjectInformation.isStaticArray: Boolean
        get() = itemCountDescriptor is Fixed || itemCountDescriptor is Reference

    private val ObjectInformation.isDynamicArray: Boolean
        get() = itemCountDescriptor is NotApplicable ||
                itemCountDescriptor is Unknown
}
