/*
 * Callback interface that receives a whole batch of changed object messages in one call.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage

interface RCObjectObserverAdapter {
    fun onObjectChanged(objectMessages: ArrayList<ObjectMessage>)
}
