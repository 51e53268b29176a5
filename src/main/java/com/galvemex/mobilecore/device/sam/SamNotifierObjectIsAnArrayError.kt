/*
 * Refusal to subscribe to an array object; the id is kept only as its toFullString text inside the
 * message.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

class SamNotifierObjectIsAnArrayError(id: DeviceObjectId) : SamNotifierError() {
    override val message: String = "Cannot subscribe to ${id.toFullString()}: arrays send no notifications"
}
