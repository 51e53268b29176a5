/*
 * Relays mobilecore object-change notifications to an RC observer: each notification list is
 * converted, in order, into an ArrayList of ObjectMessage and passed on, while the device argument
 * is dropped.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage

class MCObjectNotifierObserverAdapter(val rcObserver: RCObjectObserverAdapter) :
    ObjectNotifier.ObjectObserver {

    override fun onObjectChanged(device: Device, objects: List<ObjectNotification>) {
        rcObserver.onObjectChanged(
            objects.mapTo(ArrayList<ObjectMessage>()) { objectNotification -> objectNotification.toRCObjectMessage() }
        )
    }
}
