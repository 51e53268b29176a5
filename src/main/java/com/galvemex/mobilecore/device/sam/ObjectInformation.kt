/*
 * Supported device object information: notifiability and item count descriptor.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.ItemCountDescriptor
import com.galvemex.communicationtypes.generated.DeviceObjectId

data class ObjectInformation(val id: DeviceObjectId, val isNotifiable: Boolean, val itemCountDescriptor: ItemCountDescriptor) {

    /**
     * Is -1 when the descriptor has no item count.
     */
    val count = itemCountDescriptor.itemCount?.toInt() ?: -1
}
