/*
 * Relays notification-table changes from the mobilecore ObjectNotifier to a remote-control
 * observer, reducing each ObjectId to its Int id.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.remotecontrol.NotificationTableChangeObserver

class NotificationTableChangeObserverAdapter(
    var adaptee: NotificationTableChangeObserver,
    var device: DeviceAdapter
) : ObjectNotifier.NotificationTableChangeObserver {

    override fun onNotificationTableChanged(device: Device, ids: Set<ObjectId>) {

        val objectIds = HashSet<Int>()
        for (objectId in ids) {

            objectIds.add(objectId.id)

        }

        // Reports the DeviceAdapter given at construction; the Device argument is not used.
        adaptee.onNotificationTableChangeObserver(this.device, objectIds)

    }

}
