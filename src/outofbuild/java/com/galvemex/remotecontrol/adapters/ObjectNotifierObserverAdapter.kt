/*
 * Converts each ObjectNotification from the mobilecore ObjectNotifier into an ObjectMessage,
 * keeping the same order. The whole list then goes with the stored DeviceAdapter to the
 * remote-control observer in one call, even when the list is empty.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ObjectNotifierObserver

class ObjectNotifierObserverAdapter(

    var adaptee: ObjectNotifierObserver,
    var device: DeviceAdapter

) : ObjectNotifier.ObjectObserver {

    override fun onObjectChanged(device: Device, objects: List<ObjectNotification>) {

        val arrayList: ArrayList<ObjectMessage> = ArrayList()
        for (objectNotification in objects) {

            val id = objectNotification.id.id
            val context = objectNotification.context
            var arrayContext: com.galvemex.remotecontrol.ArrayContext? = null

            // A missing context stays a null ArrayContext; otherwise its offset and count are
            // copied.
            if (context != null) {

                arrayContext =
                    com.galvemex.remotecontrol.ArrayContext(context.offset, context.count)
            }

            val content = objectNotification.content
            var bytes: ByteArray? = null
            if (content != null) {

                bytes = content.content

            }

            // Missing content and null content bytes both become an empty array, so ObjectMessage
            // always gets non-null bytes.
            if (bytes == null) {

                bytes = ByteArray(0)
            }

            arrayList.add(ObjectMessage(id, arrayContext, bytes))
        }

        adaptee.onObjectChanged(
            this.device,
            arrayList
        )
    }
}
