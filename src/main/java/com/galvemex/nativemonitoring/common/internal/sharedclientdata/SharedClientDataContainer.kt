package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.device.MonitoringDevice

// This interface is only used to read items, not to write them.
internal interface SharedClientDataContainer {

    /**
     * Reads country code from shared client data.
     * The content is sent as is. There is no value mapping (e.g. country code DE to Deutschland).
     */
    suspend fun readCountryCode(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String>

    /**
     * Reads rendezvous id from shared client data.
     * Value is stored as octets.
     */
    suspend fun readRendezvousId(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String>

    /**
     * Reads hearing system id from shared client data.
     * Value is stored as octets.
     */
    suspend fun readHearingSystemId(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<String>

    /**
     * Reads usage data displaying state from shared client data.
     */
    suspend fun readUsageDataDisplayingState(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<UsageDataDisplayingState>
}
