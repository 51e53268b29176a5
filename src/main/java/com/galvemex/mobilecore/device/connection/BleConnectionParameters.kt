package com.galvemex.mobilecore.device.connection

/**
 * Object to hold all possible parameters that have to be passed to
 * [Connection open][Connection.open] function.
 *
 * This class is sealed, use one of its subclasses to instantiate a parameter set that is compatible with the
 * feature set of your hearing instrument.
 */
sealed class BleConnectionParameters(
    /**
     * According to the Bluetooth specification,
     * defines minimum value for the connection interval in BLE connection.
     */
    val connectionIntervalMin: UShort,
    /**
     * According to the Bluetooth specification,
     * defines maximum value for the connection interval in BLE connection.
     */
    val connectionIntervalMax: UShort,
    /**
     * According to the Bluetooth specification,
     * defines slave latency for the connection in number of connection events.
     */
    val latency: UShort = 0u,
    /**
     * According to the Bluetooth specification,
     * defines connection supervision timeout multiplier.
     */
    val supervisionTimeout: UShort = 5000u
) {
    /**
     * Produces 8 bytes in field order min, max, latency, timeout, each low byte first. With the
     * default supervisionTimeout of 5000 (0x1388), the last two bytes are 0x88, 0x13.
     */
    fun toUByteArray(): UByteArray =
        connectionIntervalMin.toUByteArray() +
            connectionIntervalMax.toUByteArray() +
            latency.toUByteArray() +
            supervisionTimeout.toUByteArray()

    /**
     * Every subclass prints under the name BleConnectionParameters, so the text does not show
     * which subclass it is.
     */
    override fun toString(): String {
        return "BleConnectionParameters(connectionIntervalMin=$connectionIntervalMin, connectionIntervalMax=$connectionIntervalMax, latency=$latency, supervisionTimeout=$supervisionTimeout)"
    }
}

/**
 * Encodes the value as two bytes, low byte first.
 */
private fun UShort.toUByteArray(): UByteArray =
    ubyteArrayOf(toUByte(), (toInt() shr 8).toUByte())

/*
 * Connection intervals are in units of 1.25 ms, as the Bluetooth specification counts them.
 */

/**
 * 15 to 30 ms: responsive control at moderate power.
 */
object StandardBleConnectionParameters : BleConnectionParameters(connectionIntervalMin = 12u, connectionIntervalMax = 24u)

/**
 * 7.5 to 15 ms: the shortest intervals, for bulk transfers.
 */
object HighThroughputBleConnectionParameters : BleConnectionParameters(connectionIntervalMin = 6u, connectionIntervalMax = 12u)

/**
 * The whole range the specification allows (7.5 ms to 4 s), so that the hearing device picks.
 */
object HdControlledBleConnectionParameters : BleConnectionParameters(connectionIntervalMin = 6u, connectionIntervalMax = 3200u)
