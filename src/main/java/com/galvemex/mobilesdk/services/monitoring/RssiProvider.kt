package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import java.util.UUID

/**
 * Interface to retrieve RSSI values and to observe below-threshold states.
 */
interface RssiProvider {
    /**
     * Lower bound for readInterval in startObservingRssi, so values below 100 fall outside the
     * documented range. It is an Int to match readInterval, unlike the Long polling constant used
     * for battery remaining usage time.
     */
    companion object {
        /**
         * Minimum value for the parameter [startObservingRssi] readInterval.
         */
        const val READ_INTERVAL_MIN_VALUE = 100
    }

    /**
     * Starts observing RSSI values.
     * @param readInterval The interval at which to raise [RssiEvent] events.
     * @param devices The devices for which RSSI values should be observed.
     * @param event Function that will be invoked with the event payload.
     */
    @Throws(SMException::class)
    fun startObservingRssi(
        readInterval: Int,
        devices: Set<PairedDevice>,
        event: (RssiEvent) -> Unit
    ): Result<UUID, SMError>

    /**
     * Stops observing RSSI for a previously registered observer.
     * @param uuid The identifier of the registration that will be deleted.
     */
    fun stopObservingRssi(uuid: UUID)
}
