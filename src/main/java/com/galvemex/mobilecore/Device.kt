package com.galvemex.mobilecore

/**
 * The device is an abstraction of a Bluetooth accessory and represents a ConnectionManager, ObjectReader, ObjectWriter, ObjectNotifier,
 * FittingChannel, MemoryReader, MemoryWriter, FileReader, FileWriter and HpAccess on the local device.
 */
interface Device : ConnectionManager, ObjectReader, ObjectWriter, ObjectNotifier, FittingChannel,
    MemoryReader, MemoryWriter, FileReader, FileWriter, HpAccess {

    /**
     * The object represents the Bluetooth accessory uniquely identified by the handle
     */
    val pairedDeviceHandle: String

    /**
     * The object represents the made public for an app the DeviceDescriptor of the Bluetooth accessory
     * uniquely identified by the handle
     */
    val descriptor: DeviceDescriptor

    /**
     * The object represents the name of the Bluetooth accessory uniquely
     * identified by the handle
     */
    val bluetoothName: String

    /**
     * Read the RSSI value of the current connection.
     *
     * @param result The callback will be returning the reading RSSI or error
     */
    fun readRssi(result: (result: RssiResult) -> Unit)

    /**
     * Request the device to reboot.
     */
    fun reboot()

    /**
     * rssi carries the reading and communicationFailureReason the error. Both fields are nullable,
     * so callers must check each. As a data class, equality compares both fields.
     */
    data class RssiResult(val rssi: Int?, val communicationFailureReason: CommunicationFailureReason?)
}
