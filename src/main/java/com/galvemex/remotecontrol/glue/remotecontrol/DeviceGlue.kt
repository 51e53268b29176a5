/*
 * Exposes an RCDevice through the generated Device interface. Each call converts its arguments
 * with the to... extensions, forwards them to the wrapped device and converts the result back.
 * Object-change observers need more than a conversion, because RCDevice is registered with adapter
 * instances rather than the observers themselves. The class therefore keeps one
 * RCObjectObserverAdapterImpl per ObjectNotifierObserver, so that registering and unregistering
 * the same observer both reach the same adapter.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.DeviceDescriptor
import com.galvemex.remotecontrol.FileReadResult
import com.galvemex.remotecontrol.FileWriteResult
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.ReadObjectRequest
import com.galvemex.remotecontrol.ReadObjectsResponse
import com.galvemex.remotecontrol.WriteObjectsResponse
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniDeviceDescriptor
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniFileReadResult
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniFileWriteResult
import com.galvemex.remotecontrol.glue.remotecontrol.types.toReadObjectRequest
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniReadObjectsResponse
import com.galvemex.remotecontrol.glue.remotecontrol.types.toObjectMessage
import com.galvemex.remotecontrol.glue.remotecontrol.types.toDjinniWriteObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

class DeviceGlue(private val rcDevice: RCDevice): Device {

    /**
     * Holds at most one adapter per observer, matched by equality. An entry is added on the
     * observer's first registration and removed when it is unregistered.
     */
    private val rcObjectObserverAdapters: MutableList<RCObjectObserverAdapterImpl> = mutableListOf()

    override fun getDeviceDescriptor(): DeviceDescriptor {
        return rcDevice.deviceDescriptor.toDjinniDeviceDescriptor()
    }

    override fun isConnected(clientHandle: Int): Boolean {
        return rcDevice.isConnected(clientHandle)
    }

    override fun readObjects(requestsDjinni: ArrayList<ReadObjectRequest>): ReadObjectsResponse {
        // The requests are converted one by one into a new ArrayList in the same order, and the
        // device's response is converted back as a whole.
        return rcDevice.readObjects(ArrayList(requestsDjinni.map { it.toReadObjectRequest() })).toDjinniReadObjectsResponse()
    }

    override fun writeObjects(objectsDjinni: ArrayList<ObjectMessage>): WriteObjectsResponse {
        return rcDevice.writeObjects(ArrayList(objectsDjinni.map { it.toObjectMessage() })).toDjinniWriteObjectsResponse()
    }

    override fun registerObjectNotifierObserver(
            objectIds: ArrayList<Int>,
            observer: ObjectNotifierObserver) {

        // in order to be able to unregister exactly the given instance of ObjectNotifierObserver we need to find
        // and reuse a datatype adapter instance associated with this observer.
        val objectObserverAdapter = rcObjectObserverAdapters.firstOrNull() { it.objectObserver == observer }
                ?: RCObjectObserverAdapterImpl(this, observer).also {
                    // A new adapter is stored only when none exists for this observer. Registering
                    // the same observer again for more object ids reuses that adapter and adds no
                    // duplicate entry.
                    rcObjectObserverAdapters.add(it)
                }
        // The device registration runs on every call, including calls that reused an adapter that
        // was already stored.
        rcDevice.registerObjectNotifierObserver(objectObserverAdapter, objectIds)
    }

    override fun unregisterObjectNotifierObserver(observer: ObjectNotifierObserver) {
        // An observer that was never registered, or was already removed, matches nothing, and the
        // call then does nothing.
        rcObjectObserverAdapters.firstOrNull() { it.objectObserver == observer }?.let {
            rcDevice.unregisterObjectNotifierObserver(it)
            // Because the adapter is removed after unregistering, a later registration of the same
            // observer creates a fresh adapter.
            rcObjectObserverAdapters.remove(it)
        }
    }

    /**
     * The fitting blob, the UAB and their header reads all return the device's result converted
     * into FileReadResult, with no retry or validation here.
     */
    override fun readFittingBlob(): FileReadResult {
        return rcDevice.readFittingBlob().toDjinniFileReadResult()
    }

    override fun readFittingBlobHeader(): FileReadResult {
        return rcDevice.readFittingBlobHeader().toDjinniFileReadResult()
    }

    override fun readUab(size: Int): FileReadResult {
        return rcDevice.readUab(size).toDjinniFileReadResult()
    }

    override fun readUabHeader(): FileReadResult {
        return rcDevice.readUabHeader().toDjinniFileReadResult()
    }

    override fun writeUab(
            data: ByteArray,
            size: Int): FileWriteResult {
        return rcDevice.writeUab(data, size).toDjinniFileWriteResult()
    }

}
