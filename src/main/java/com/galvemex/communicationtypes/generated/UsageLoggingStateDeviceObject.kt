package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/** The device object that represents the state of usage logging. */
@Serializable
data class UsageLoggingStateDeviceObject(

    /** The requested content */
    override val content: UsageLoggingStateBox

) : SingularDeviceObject {

    /** The id of this device object. */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_STATE
}
