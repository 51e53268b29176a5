package com.galvemex.mobilesdk.services.discovery.internal

/**
 * Reasons a discovery run can fail. They reach listeners wrapped in
 * DeviceDiscoveryEventType.Error.
 */
internal sealed interface DeviceDiscoveryError {
    /**
     * There already is an Ongoing operation.
     */
    data object OperationInProgress : DeviceDiscoveryError

    /**
     * Discovery has been aborted.
     */
    data object OperationAborted : DeviceDiscoveryError

    /**
     * Bluetooth adapter is turned off.
     */
    data object BluetoothAdapterTurnedOff : DeviceDiscoveryError
}
