/*
 * Two observer kinds: ObjectObserver hears of changes to the object ids it registered with, and
 * NotificationTableChangeObserver of changes to a device's id set; each has its own register and
 * unregister overload.
 */
package com.galvemex.mobilecore

interface ObjectNotifier {

    interface ObjectObserver {
        fun onObjectChanged(device: Device, objects: List<ObjectNotification>)
    }

    interface NotificationTableChangeObserver {
        fun onNotificationTableChanged(device: Device, ids: Set<ObjectId>)
    }

    /**
     * Registers the observer for changes of the given objects.
     */
    fun registerObserver(ids: Set<ObjectId>, observer: ObjectObserver)

    fun unregisterObserver(observer: ObjectObserver)

    fun registerObserver(observer: NotificationTableChangeObserver)

    fun unregisterObserver(observer: NotificationTableChangeObserver)
}
