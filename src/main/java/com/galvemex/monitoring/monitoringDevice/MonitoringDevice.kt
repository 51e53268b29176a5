package com.galvemex.monitoring.monitoringDevice

import com.galvemex.monitoring.MOObjectAccessPriority
import com.galvemex.monitoring.MOObjectMessage
import com.galvemex.monitoring.MOReadObjectRequest

/**
 * Device access the monitoring component works through: connections, object reads and writes,
 * the shared client data file and a timer. A disconnect is reported with the serial number and a
 * reason text.
 */
interface MonitoringDevice {
    fun connectDevice(
        serialNumber: String,
        onDeviceConnected: (String) -> Unit,
        onDeviceDisconnected: (String, String?) -> Unit,
    )

    fun disconnectDevice(serialNumber: String, onDeviceDisconnected: (String, String?) -> Unit)

    fun readObject(
        serialNumber: String,
        requests: List<MOReadObjectRequest>,
        priority: MOObjectAccessPriority,
        onDeviceDisconnected: (String, String?) -> Unit,
        results: (ArrayList<MOObjectMessage>) -> Unit,
    )

    fun writeObject(
        serialNumber: String,
        requests: List<MOObjectMessage>,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit,
    )

    fun readSharedClientData(
        serialNumber: String,
        onDeviceDisconnected: (String, String?) -> Unit,
        onFileDataRead: (ByteArray) -> Unit,
    )

    fun writeSharedClientData(
        serialNumber: String,
        fileContent: ByteArray,
        onDeviceDisconnected: (String, String?) -> Unit,
        error: (Boolean) -> Unit,
    )

    fun startTimer(sequenceNumber: Int, onTimeElapsed: () -> Unit)
}
