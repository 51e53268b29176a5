package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Read implant communication statistics on per-device scope.
 */
public interface ImplantBackTelemetryRssiTableFeature : SideDependentFeature {

    /**
     * Reads implant back telemetry information array asynchronously.
     *
     * @param serialNumber The serial number of the device from which to read the information.
     * @return The `List<ImplantBackTelemetryRssiTable>` if the read was successful.
     *         A [DeviceUnavailableException], [UnsupportedDeviceException],
     *         [FeatureEndedException], or [ProductFeatureUnsupportedException] if one of the other parameters are invalid.
     *         [TimeoutException] if the read operation has not returned after a certain period of time.
     *         A [FeatureError] in all other cases.
     */
    public suspend fun read(serialNumber: String): Result<List<ImplantBackTelemetryRssiTable>>
}
