/*
 * Notifier error for a notification with an invalid payload; the message shows the object ID and
 * the payload bytes in hex.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString
import com.galvemex.mobilecore.utils.toHexStr

class SamNotifierInvalidPayloadReceivedError(
    deviceObjectId: DeviceObjectId,
    payload: UByteArray
) :
    SamNotifierError() {

    override val message: String =
        "Received notification for ${deviceObjectId.toFullString()} with an invalid payload [${payload.toHexStr()}]"
}
