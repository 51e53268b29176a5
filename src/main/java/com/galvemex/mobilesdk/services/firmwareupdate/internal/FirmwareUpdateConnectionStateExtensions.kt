package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.mobilecore.device.connection.Connection

/**
 * The firmware update component knows no disconnecting state: a connection on its way down is
 * already reported as DISCONNECTED, so no update step starts on it.
 */
internal fun Connection.ConnectionState.toFirmwareUpdateConnectionState(): ConnectionState = when (this) {
    is Connection.ConnectionState.Connected -> ConnectionState.CONNECTED
    is Connection.ConnectionState.Connecting -> ConnectionState.CONNECTING
    Connection.ConnectionState.Disconnecting -> ConnectionState.DISCONNECTED
    Connection.ConnectionState.Disconnected -> ConnectionState.DISCONNECTED
}
