/*
 * Module-internal notifier error whose message says the object's notifications are unavailable
 * because PersistentAccessId is not notifiable.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toFullString

internal class SamNotifierPersistentAccessIdNotNotifiableError(deviceObjectId: DeviceObjectId) : SamNotifierError() {

    override val message: String =
        "Volatile ObjectId[${deviceObjectId.toFullString()}] doesn't support notifications because " +
            "PersistentAccessId is not notifiable."
}
