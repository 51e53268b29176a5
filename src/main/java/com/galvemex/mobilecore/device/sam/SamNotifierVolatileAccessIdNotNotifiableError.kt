/*
 * Module-internal notifier error whose message says notifications are unavailable because
 * VolatileAccessId is not notifiable.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

internal class SamNotifierVolatileAccessIdNotNotifiableError(deviceObjectId: DeviceObjectId) :
    SamNotifierError() {

    override val message: String =
        "Volatile ObjectId[${deviceObjectId.toFullString()}] doesn't support notifications because " +
            "VolatileAccessId is not notifiable."
}
