/*
 * Module-internal notifier error describing an object that is not notifiable and whose volatility
 * is neither Volatile nor Persistent; the message includes the volatility name.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.utils.toFullString

internal class SamNotifierObjectNotSupportedVolatilityError(deviceObjectId: DeviceObjectId) : SamNotifierError() {

    override val message: String =
        "ObjectId[${deviceObjectId.toFullString()}] doesn't support notifications because is not " +
            "notifiable and its volatility(${deviceObjectId.volatility.name}) is not " +
            "Volatile or Persistent."
}
