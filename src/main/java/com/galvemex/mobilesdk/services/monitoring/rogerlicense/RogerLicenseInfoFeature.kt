package com.galvemex.mobilesdk.services.monitoring.rogerlicense

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo

/**
 * Feature for monitoring the Roger license information.
 *
 * Reads information about the Roger license state of a monitoring device.
 */
public interface RogerLicenseInfoFeature : MonitoringSideDependentFeature {
    /**
     * Reads the Roger license information from the device.
     *
     * @param device The paired device to read the license information from.
     * @param result A lambda that is called with an instance of [AsyncResult]. If successful, the [AsyncResult]
     *               contains an instance of [RogerLicenseInfo] with the license information. In case of error, it
     *               contains a [SMError] error.
     */
    public fun read(device: PairedDevice, result: (AsyncResult<RogerLicenseInfo, SMError>) -> Unit)
}
