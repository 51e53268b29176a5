/*
 * Bridges device object-change notifications to an ObjectNotifierObserver. Each batch of messages
 * is converted to the generated ObjectMessage type and delivered together with the owning Device.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniObjectMessage
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage

class RCObjectObserverAdapterImpl (
        private val device: Device,
        internal val objectObserver: ObjectNotifierObserver
) : RCObjectObserverAdapter {

    override fun onObjectChanged(objectMessages: ArrayList<ObjectMessage>) {
        // Messages keep their order. The Device passed along is the one set at construction, which
        // DeviceGlue supplies as itself, and objectObserver is internal so DeviceGlue can match
        // adapters to observers.
        objectObserver.onObjectChanged(device, ArrayList(objectMessages.map { it.toDjinniObjectMessage() }))
    }
}
