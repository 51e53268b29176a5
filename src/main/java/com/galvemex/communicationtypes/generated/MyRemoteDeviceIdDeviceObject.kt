package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * MY - The phones ID
 * h3. Overview
 * This object is responsible for informing the hearing instrument about the unique identifier of the currently connected phone.
 */
@Serializable
data class MyRemoteDeviceIdDeviceObject(
    /**
     * Property value.
     */
    override val content: MyRemoteDeviceId,

) : SingularDeviceObject {

    /**
     * The id is constant for this type, so it is left out of equals and hashCode.
     */
    override val id: DeviceObjectId = DeviceObjectId.MY_REMOTE_DEVICE_ID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyRemoteDeviceIdDeviceObject) return false

        // This relies on the content-based equality of MyRemoteDeviceId.
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

}
