package com.galvemex.nativemonitoring.services.configuration.boottimestamp

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * A side-dependent feature, unlike pairing configuration, so each write targets a single device
 * side. Failures come back in the returned Result.
 */
public interface BootTimestampFeature : SideDependentFeature {

    /**
     * Writes a bootTimestamp to the remote device.
     * @param serialNumber A serial number
     * @return [Result] that represents success and failure cases. [Result] wraps the value with which
     * the completion is called by the writer (Unit) and the error which might occur during
     * the call of the writer.
     */
    public suspend fun write(serialNumber: String): Result<Unit>
}
