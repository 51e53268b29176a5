/*
 * Wraps a RollingLogStatus payload as a serializable singular device object tagged
 * EXCEPTION_LOG_STATUS.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ExceptionLogStatusDeviceObject(

    override val content: RollingLogStatus

) : SingularDeviceObject {

    /**
     * The id is declared in the body, so the constructor cannot set it and equals, hashCode, copy
     * and toString ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_STATUS
}
