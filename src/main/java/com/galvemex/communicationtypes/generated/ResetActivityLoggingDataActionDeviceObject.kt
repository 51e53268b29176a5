/*
 * Pairs its content with the fixed reset-activity-logging-data action id as a serializable
 * singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action to reset the activity logging data.
 */
@Serializable
data class ResetActivityLoggingDataActionDeviceObject(override val content: Void) : SingularDeviceObject {
    /**
     * Declared in the body, so equals, hashCode and copy skip it.
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION
}
