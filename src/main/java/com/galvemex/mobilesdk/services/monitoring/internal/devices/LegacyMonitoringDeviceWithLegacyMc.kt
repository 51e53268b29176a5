/*
 * Adapts a left and a right paired device to the MonitoringDevice interface and routes each call
 * to one of them by serial number. Every operation except startTimer runs its body in a block
 * posted to the given Handler, so device calls and callbacks happen on that handler's thread.
 * connectDevice stores the handle returned by requestConnection in clientHandles under the serial
 * number, and disconnectDevice reads and removes that entry, so a disconnect only releases a
 * connection that an earlier connect recorded. Reads and writes convert between the monitoring
 * request and message types and the core ObjectRequest and ObjectMessage types, field by field. A
 * serial number that matches neither paired device is reported through onDeviceDisconnected with a
 * fixed message instead of throwing.
 */
package com.galvemex.mobilesdk.services.monitoring.internal.devices

import android.os.Handler
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.FileName
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.ConnectionObserverImpl
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.toObjectAccessPriority
import com.galvemex.monitoring.MOArrayContext
import com.galvemex.monitoring.MOObjectAccessPriority
import com.galvemex.monitoring.MOObjectMessage
import com.galvemex.monitoring.MOReadObjectRequest
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice

/**
 * Either paired device may be null; getDevice then never selects that side.
 */
internal class LegacyMonitoringDeviceWithLegacyMc(
    private val pairedDeviceLeft: Device?,
    private val pairedDeviceRight: Device?,
    private val handler: Handler,
) : MonitoringDevice {
    /**
     * Serial number to the client handle from requestConnection. This class reads and writes it
     * only inside handler-posted blocks, and the same map instance is handed to every
     * ConnectionObserverImpl it creates.
     */
    private val clientHandles = mutableMapOf<String, Int>()
    override fun connectDevice(
        serialNumber: String,
        onDeviceConnected: (String) -> Unit,
        onDeviceDisconnected: (String, String?) -> Unit,
    ) {
        // Posting defers the whole connect to the handler thread, so this method returns before
        // any connection request is made.
        handler.post {
            PrivacyLoggerImpl.verbose(getTAG(), Public("connectDevice "), SerialNumber(serialNumber))
            val device =
                getDevice(serialNumber)
            if (device != null) {

                // Client 0 with the short lock and atomic-access timeouts (10 s each) that every
                // connection but remote control uses.
                val connectionObjects =
                    OpenOptions.ConnectionObject(
                        clientId = 0,
                        serverLockTimeOut = 10,
                        atomicAccessTimeOut = 10,
                        confidentialityLevel = OpenOptions.ConfidentialityLevel.HealthData,
                        integrityLevel = OpenOptions.IntegrityLevel.PersistentDenialOfService,
                    )
                // Connection attempts time out after 20 s; the connection is shared with the
                // other services.
                val openOptions =
                    OpenOptions(
                        connectionMode = OpenOptions.ConnectionMode.Standard,
                        totalTimeout = 20,
                        connectionObject = connectionObjects,
                        exclusiveConnection = false,
                    )
                // A new observer is built per connect, wired to this call's callbacks and the
                // shared handle map.
                val observer =
                    ConnectionObserverImpl(handler, clientHandles, onDeviceConnected, onDeviceDisconnected)
                // The returned handle is the only key for a later releaseConnection. Connecting
                // the same serial twice overwrites the stored handle with the newer one.
                val clientHandle = device.requestConnection(openOptions, observer)
                clientHandles[serialNumber] = clientHandle
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                // The disconnected callback doubles as the error path for an unknown serial
                // number, with the fixed message as its reason.
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }
        }
    }

    override fun disconnectDevice(
        serialNumber: String,
        onDeviceDisconnected: (String, String?) -> Unit,
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(getTAG(), Public("disconnectDevice "), SerialNumber(serialNumber))
            val device =
                getDevice(serialNumber)
            if (device != null) {

                // With no recorded handle (never connected, or already disconnected), nothing is
                // released and no callback fires.
                val handle = clientHandles[serialNumber]

                if (handle != null) {
                    // The release is requested with a 2000 ms delay, but the map entry is removed
                    // at once, so a repeated disconnect is a no-op.
                    device.releaseConnection(
                        handle,
                        RELEASE_DELAY_MS.toLong()
                    )
                    clientHandles.remove(serialNumber)
                }
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }
        }
    }

    override fun readObject(
        serialNumber: String,
        requests: List<MOReadObjectRequest>,
        priority: MOObjectAccessPriority,
        onDeviceDisconnected: (String, String?) -> Unit,
        results: (ArrayList<MOObjectMessage>) -> Unit,
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("readSamObjects "),
                SerialNumber(serialNumber),
                Private(requests.toString())
            )
            val device =
                getDevice(serialNumber)
            if (device != null) {

                // Each request keeps its object id. An array context maps startOffset to offset
                // and count to count, and a null context stays null.
                val sdkRequests: List<ObjectRequest> = requests.map {
                    ObjectRequest(
                        id = ObjectId(it.objectId),
                        context =
                        it.context?.let { context ->
                            ArrayContext(
                                offset = context.startOffset,
                                count = context.count
                            )
                        },
                    )
                }
                // The result arrives in a callback, and re-posting it to the handler puts the
                // conversion and results call back on the handler thread.
                device.readAsync(
                    requests = sdkRequests,
                    priority = priority.toObjectAccessPriority(),
                ) { readObjectResult ->
                    handler.post {
                        // On success every response message is converted back, id, optional offset
                        // and count, and content bytes, in response order.
                        val objectsRead = arrayListOf<MOObjectMessage>()
                        // On a communication failure an empty list is reported
                        if (readObjectResult.communicationFailureReason == null) {
                            objectsRead.addAll(readObjectResult.response.map { objectMessage ->
                                MOObjectMessage(
                                    objectMessage.id.id,
                                    objectMessage.context?.let { context ->
                                        MOArrayContext(
                                            context.offset,
                                            context.count
                                        )
                                    },
                                    objectMessage.content.content,
                                )
                            })
                        }
                        // results is called once per readAsync callback. On failure it gets the
                        // empty list, so an empty list alone does not show whether the read
                        // failed.
                        results(objectsRead)
                    }
                }
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }
        }
    }

    override fun writeObject(
        serialNumber: String,
        requests: List<MOObjectMessage>,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("writeSamObjects "),
                SerialNumber(serialNumber),
                Private(requests.toString())
            )
            val device = getDevice(serialNumber)
            if (device != null) {
                // The same field mapping as in readObject, with the serialized payload wrapped in
                // ObjectPayload.
                val messages = requests.map { message ->
                    ObjectMessage(
                        objectId = ObjectId(message.objectId),
                        context = message.context?.let { context ->
                            ArrayContext(
                                offset = context.startOffset,
                                count = context.count,
                            )
                        },
                        content = ObjectPayload(message.serializedObjectPayload)
                    )
                }

                PrivacyLoggerImpl.verbose(getTAG(), Public("Ready to write :"), Private(messages.toString()))
                // write returns its outcome directly: null means success, anything else names the
                // failure.
                val communicationFailureReason: CommunicationFailureReason? = device.write(messages)
                if (communicationFailureReason != null) {
                    PrivacyLoggerImpl.error(
                        getTAG(),
                        Public("CommunicationFailureReason: $communicationFailureReason")
                    )
                } else {
                    PrivacyLoggerImpl.debug(
                        getTAG(),
                        Public("device.write with SUCCESS!"),
                        Private(messages.toString())
                    )
                }
                // error gets true when the write failed and false when it succeeded. It is called
                // exactly once when the device is found.
                error.invoke(communicationFailureReason != null)
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }

        }
    }

    override fun readSharedClientData(
        serialNumber: String,
        onDeviceDisconnected: (String, String?) -> Unit,
        onFileDataRead: (ByteArray) -> Unit,
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(getTAG(), Public("readSharedClientData "), SerialNumber(serialNumber))
            val device =
                getDevice(serialNumber)

            if (device != null) {

                // Only the SharedClientData file is read. Its data is passed to onFileDataRead
                // directly, on the handler thread.
                val readFileResult = device.readFile(FileName.SharedClientData)

                onFileDataRead(readFileResult.data)
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }
        }
    }

    override fun writeSharedClientData(
        serialNumber: String,
        fileContent: ByteArray,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit,
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(getTAG(), Public("writeSharedClientData "), SerialNumber(serialNumber))
            val device =
                getDevice(serialNumber)

            if (device != null) {
                // A null reason means the file was written. On failure the reason's name is logged
                // as private data.
                val communicationFailureReason = device.writeFile(FileName.SharedClientData, fileContent)
                if (communicationFailureReason != null) {
                    PrivacyLoggerImpl.error(
                        getTAG(),
                        Public("Error while writing to file:"),
                        Private(communicationFailureReason.name),
                    )
                }
                // The same convention as writeObject: true means the write failed.
                error.invoke(communicationFailureReason != null)
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public(NOT_MATCHING_SERIALNUMBER_MESSAGE)
                )
                onDeviceDisconnected(serialNumber, NOT_MATCHING_SERIALNUMBER_MESSAGE)
            }
        }
    }

    /**
     * Unlike the other operations this is not wrapped in handler.post. It schedules onTimeElapsed
     * on the handler 200 ms later. sequenceNumber is only logged, and every call schedules its own
     * callback; none is cancelled here.
     */
    override fun startTimer(sequenceNumber: Int, onTimeElapsed: () -> Unit) {
        PrivacyLoggerImpl.verbose(getTAG(), Public("startTimer "), Private(sequenceNumber.toString()))
        handler.postDelayed({
            onTimeElapsed()
        }, TIMER_DELAY.toLong())
    }

    /**
     * The left device is checked first, so if both report the same serial number the left one is
     * returned. A null device yields a null serial, which never equals the non-null argument.
     */
    private fun getDevice(serialNumber: String): Device? {
        return if (serialNumber == pairedDeviceLeft?.serialNumber()) {
            pairedDeviceLeft
        } else if (serialNumber == pairedDeviceRight?.serialNumber()) {
            pairedDeviceRight
        } else {
            null
        }
    }

    companion object {
        /**
         * Delay in milliseconds before startTimer's callback runs.
         */
        private const val TIMER_DELAY = 200
        /**
         * Delay in milliseconds passed to releaseConnection on disconnect.
         */
        private const val RELEASE_DELAY_MS = 2000

        /**
         * The reason passed to onDeviceDisconnected whenever getDevice finds no match.
         */
        private const val NOT_MATCHING_SERIALNUMBER_MESSAGE = "SerialNumber doesn't match any of the paired devices."
    }
}
