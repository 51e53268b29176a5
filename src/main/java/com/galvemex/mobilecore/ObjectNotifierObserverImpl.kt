/*
 * Turns one device's raw object-change callbacks into ObjectNotification values and passes them to
 * the wrapped observer. Table-change callbacks are only logged.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import java.util.ArrayList
import java.util.HashSet

internal class ObjectNotifierObserverImpl(
    var observer: ObjectNotifier.ObjectObserver,
    internal var device: Device,
    internal val logService: LogService
) : MCObjectNotifierObserver {

    companion object {
        val TAG = "ObjectNotifierObserverImpl"
    }

    override fun onNotificationTableChanged(deviceHandle: String?, ids: HashSet<Short>?) {
        logService.info(TAG, "onNotificationTableChanged")
    }

    override fun onObjectChanged(
        deviceHandle: String?,
        notifiedObjects: java.util.ArrayList<MCObjectNotification>?
    ) {
        logService.info(TAG, "onObjectChanged")
        // A null list throws NullPointerException here.
        val notifications = notifiedObjects!!.map {
            val context = if (it.arrayContext != null) {
                // Reads the raw fields as unsigned, so a raw offset of -1 becomes 65535 and a raw
                // count of -1 becomes 255.
                ArrayContext(
                    offset = it.arrayContext.offset.toUShort().toInt(),
                    count = it.arrayContext.count.toUByte().toInt()
                )
            } else {
                null
            }
            // Empty content gives a null payload rather than an empty one.
            val payload = if (it.content.isNotEmpty()) {
                ObjectPayload(it.content)
            } else {
                null
            }
            // The ID is read as unsigned 16-bit too, so -1 becomes 65535.
            ObjectNotification(ObjectId(it.objectId.toUShort().toInt()), context, payload)
        }
        observer.onObjectChanged(device, notifications)
    }
}
