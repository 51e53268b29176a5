/*
 * Maps integer connection-state codes 0 to 3 to enum entries and back, with readable labels; any
 * other code makes from throw IllegalArgumentException.
 */
package com.galvemex.mobilecore.bluetooth.gatt

public enum class GattConnectionStates(public val value: Int) {
    STATE_DISCONNECTED(0),
    STATE_CONNECTING(1),
    STATE_CONNECTED(2),
    STATE_DISCONNECTING(3);

    /**
     * Labels drop the prefix, so STATE_CONNECTED prints "Connected".
     */
    override fun toString(): String = when (this) {
        STATE_CONNECTED -> "Connected"
        STATE_CONNECTING -> "Connecting"
        STATE_DISCONNECTING -> "Disconnecting"
        STATE_DISCONNECTED -> "Disconnected"
    }

    companion object {
        /**
         * Matches each entry's value rather than its position, so from(2) returns STATE_CONNECTED.
         */
        public fun from(value: Int): GattConnectionStates {
            return when (value) {
                STATE_CONNECTED.value -> STATE_CONNECTED
                STATE_CONNECTING.value -> STATE_CONNECTING
                STATE_DISCONNECTING.value -> STATE_DISCONNECTING
                STATE_DISCONNECTED.value -> STATE_DISCONNECTED
                else -> throw IllegalArgumentException("Unknown connection state: $value")
            }
        }
    }
}
