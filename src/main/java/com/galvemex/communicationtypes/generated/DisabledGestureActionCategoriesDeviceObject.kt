package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/** Device object holding the disabled gesture action categories. */
@Serializable
public data class DisabledGestureActionCategoriesDeviceObject(
    /** Gesture action categories which are disabled. */
    public override val content: GestureActionCategoryBox,
) : SingularDeviceObject {
    /**
     * Declared in the body, so the id is fixed for this type and excluded from equals, hashCode
     * and copy.
     */
    public override val id: DeviceObjectId = DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES
}
