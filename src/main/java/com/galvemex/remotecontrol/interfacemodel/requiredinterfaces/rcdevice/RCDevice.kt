/*
 * Defines the device access the remote control needs from the app for one hearing device. It
 * covers a connection check, batched object reads and writes, observers notified for chosen object
 * ids, and reads and writes of the fitting blob and UAB files. Every call returns its result
 * object directly rather than through a callback.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice

import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse

/**
 * A hearing device as the remote control needs it: its descriptor, object access, notifications
 * and the fitting and UAB files. The app hands one in per side.
 */
interface RCDevice {
    val deviceDescriptor: DeviceDescriptor

    /**
     * Connection is asked per client handle, not for the device as a whole.
     */
    fun isConnected(clientHandle: Int): Boolean

    /**
     * Many object requests go in one batch, and a single response carries all their results.
     */
    fun readObjects(requests: MutableList<ReadObjectRequest>): ReadObjectsResponse

    fun writeObjects(objectMessages: MutableList<ObjectMessage>): WriteObjectsResponse

    /**
     * The observer is notified only for the object ids listed here.
     */
    fun registerObjectNotifierObserver(rcObserver: RCObjectObserverAdapter, objectIds: MutableList<Int>)

    /**
     * Takes no ids, so the observer is removed as a whole rather than per object.
     */
    fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter)

    fun readFittingBlob(): FileReadResult

    /**
     * Reads only the header, without the full blob.
     */
    fun readFittingBlobHeader(): FileReadResult

    /**
     * The caller states how many bytes to read.
     */
    fun readUab(size: Int): FileReadResult

    fun readUabHeader(): FileReadResult

    /**
     * The size is passed apart from the array, so it need not match data.size.
     */
    fun writeUab(data: ByteArray, size: Int): FileWriteResult
}
