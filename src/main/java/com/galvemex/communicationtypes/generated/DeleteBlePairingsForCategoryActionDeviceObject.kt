/*
 * Serializable device object whose content is a BlePairingDeletionCategoryBox, tagged with the
 * fixed DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBlePairingsForCategoryActionDeviceObject(override val content: BlePairingDeletionCategoryBox) : SingularDeviceObject {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it, and every instance
     * gets this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION
}
