/*
 * Adapts a mobilecore Device to the RCDevice interface by forwarding object reads and writes,
 * observer registration, and access to two blob files, then converting each result to the RC
 * types. The device's callback-based calls are wrapped in suspendCoroutine and run under
 * runBlocking, so public methods block the calling thread until the device's callback fires. Each
 * RC observer gets one wrapper, which is stored so the same instance can be reused and later
 * unregistered. The public file methods log any exception and then rethrow it.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import android.util.Log
import com.galvemex.mobilecore.ConnectionState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.FileName
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectReader
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class LegacyRemoteControlDevice(
    private val mcDevice: Device
) : RCDevice {

    /**
     * Holds one wrapper per RC observer, matched by equality on rcObserver, so unregistering hands
     * the device the same instance it was registered with.
     */
    private val mcNotifierObservers = mutableListOf<MCObjectNotifierObserverAdapter>()

    /**
     * Converted once at construction and never re-read, unlike toString, which reads
     * mcDevice.descriptor on every call.
     */
    override val deviceDescriptor: DeviceDescriptor = mcDevice.descriptor.toRcDeviceDescriptor()

    /**
     * Suspends until the device's callback delivers the state; if the callback never runs, the
     * coroutine never resumes.
     */
    private suspend fun clientConnectionState(clientHandle: Int): ConnectionState =
        suspendCoroutine { continuation ->
            mcDevice.getClientConnectionStateAsync(clientHandle) { clientConnectionState ->
                continuation.resume(clientConnectionState)
            }
        }

    /**
     * Blocks the caller; only ConnectionState.Connected gives true, and every other state gives
     * false.
     */
    override fun isConnected(clientHandle: Int): Boolean = runBlocking {
        (clientConnectionState(clientHandle) == ConnectionState.Connected)
    }

    /**
     * Every read is sent with HighPriority, and the coroutine resumes with whatever result the
     * callback passes.
     */
    private suspend fun readObjectsAsync(requests: List<ObjectRequest>): ObjectReader.ReadResult =
        suspendCoroutine { continuation ->
            mcDevice.readAsync(
                requests,
                ObjectAccessPriority.HighPriority
            ) { readResult ->
                continuation.resume(readResult)
            }
        }

    override fun readObjects(requests: MutableList<ReadObjectRequest>): ReadObjectsResponse =
        runBlocking {
            // Each RC request maps one-to-one, in order, to an MC request, and the combined read
            // result is converted back as a whole.
            readObjectsAsync(
                requests.map { it.toMCObjectRequest() }
            ).toRCReadObjectResponse()
        }

    override fun writeObjects(objectMessages: MutableList<ObjectMessage>): WriteObjectsResponse {
        // The write call returns directly, and a null return means no failure, so the response
        // then carries null.
        val failure = mcDevice.write(
            objectMessages.map { it.toMCObjectMessage() }
        )?.toRCCommunicationFailure()
        return WriteObjectsResponse(failure)
    }

    override fun registerObjectNotifierObserver(
        rcObserver: RCObjectObserverAdapter,
        objectIds: MutableList<Int>
    ) {
        // A wrapper already stored for this observer is reused, so registering the same observer
        // for more ids leaves one list entry.
        val observer = mcNotifierObservers.firstOrNull { candidate ->
            candidate.rcObserver == rcObserver
        } ?: MCObjectNotifierObserverAdapter(rcObserver).also {
            mcNotifierObservers.add(it)
        }
        // Ids are collected into a set, so duplicates collapse: [5, 5, 7] registers {5, 7}.
        mcDevice.registerObserver(
            objectIds.mapTo(HashSet()) { ObjectId(it) },
            observer
        )
    }

    override fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter) {
        // An observer with no stored wrapper is ignored; otherwise the device drops the wrapper
        // before the list does.
        mcNotifierObservers.find { candidate ->
            candidate.rcObserver == rcObserver
        }?.let { observer ->
            mcDevice.unregisterObserver(observer)
            mcNotifierObservers.remove(observer)
        }
    }

    private fun readFile(fileName: FileName): FileReadResult {
        val result = mcDevice.readFile(fileName)
        // Data is passed through unchanged, and a null failure reason stays null.
        return FileReadResult(result.data, result.communicationFailureReason?.toRCCommunicationFailure())
    }

    private fun readPartialFile(fileName: FileName, startPosition: Int, size: Int): FileReadResult {
        val result = mcDevice.readPartialFile(fileName, startPosition, size)
        return FileReadResult(result.data, result.communicationFailureReason?.toRCCommunicationFailure())
    }

    /**
     * Reads the whole fitting blob; any exception is logged under the RCDevice tag and rethrown,
     * so callers still see it.
     */
    override fun readFittingBlob(): FileReadResult = try {
        readFile(fileName = fittingBlobFileName)
    } catch (e: Exception) {
        Log.e(RCDevice::class.simpleName, "readFittingBlob() failed", e)
        throw e
    }

    override fun readFittingBlobHeader(): FileReadResult = try {
        // Reads the 6-byte header starting at offset 0.
        readPartialFile(
            fileName = fittingBlobFileName,
            startPosition = fittingBlobStartPosition,
            size = fittingBlobHeaderLength
        )
    } catch (e: Exception) {
        Log.e(RCDevice::class.simpleName, "readFittingBlobHeader() failed", e)
        throw e
    }

    override fun readUab(size: Int): FileReadResult = try {
        // Reads a caller-chosen number of bytes from offset 0, for example readUab(32) reads bytes
        // 0 to 31.
        readPartialFile(
            fileName = uabFileName,
            startPosition = uabStartPosition,
            size = size
        )
    } catch (e: Exception) {
        Log.e(RCDevice::class.simpleName, "readUab($size) failed", e)
        throw e
    }

    override fun readUabHeader(): FileReadResult = try {
        // Reads the 16-byte (0x10) header starting at offset 0.
        readPartialFile(
            fileName = uabFileName,
            startPosition = uabStartPosition,
            size = uabHeaderLength
        )
    } catch (e: Exception) {
        Log.e(RCDevice::class.simpleName, "readUabHeader() failed", e)
        throw e
    }

    private fun writeFileSlice(
        fileName: FileName,
        data: ByteArray,
        startPosition: Int,
        size: Int
    ): FileWriteResult = FileWriteResult(
        mcDevice.writeFileSlice(
            fileName,
            data,
            startPosition,
            size
        )?.toRCCommunicationFailure()
    )

    override fun writeUab(data: ByteArray, size: Int): FileWriteResult = try {
        // Writes size bytes of data at offset 0 of the user adjustment blob.
        writeFileSlice(
            fileName = uabFileName,
            data = data,
            startPosition = uabStartPosition,
            size = size
        )
    } catch (e: Exception) {
        Log.e(RCDevice::class.simpleName, "writeFileSlice(data, $size) failed", e)
        throw e
    }

    override fun toString(): String {
        // Uses the live device descriptor rather than the deviceDescriptor captured at
        // construction.
        val descriptor = mcDevice.descriptor
        return "RCDeviceImpl{" +
                "productId=" + descriptor.productId +
                ", serialNr=" + descriptor.serialNumber +
                ", binauralGroupId=" + descriptor.binauralGroupId +
                '}'
    }

    /**
     * Both files are always accessed from offset 0, and only the header lengths differ: 6 bytes
     * for the fitting blob, 16 for the user adjustment blob.
     */
    companion object {
        private val fittingBlobFileName = FileName.FittingBlob
        private val uabFileName = FileName.UserAdjustmentBlob
        private const val fittingBlobStartPosition = 0
        private const val fittingBlobHeaderLength = 6
        private const val uabStartPosition = 0
        private const val uabHeaderLength = 0x10
    }
}
