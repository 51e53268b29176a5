package com.galvemex.mobilesdk.services.monitoring.implantconfiguration

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.ImplantConfiguration

/**
 * Use this interface to read the currently active implant configuration of paired devices.
 */
public interface ImplantConfigurationFeature : MonitoringSideDependentFeature {
    /**
     * Reads the currently active implant configuration. Upon completion, the method provides the implant ground electrode position and the enabled status of the IntelliLink feature.
     * @param device the paired device for which the implant configuration should be read.
     * @param result the result receiver, which returns the implant ground electrode position and the enabled status of the IntelliLink feature, or an error otherwise.
     */
    public fun read(device: PairedDevice, result: (AsyncResult<ImplantConfiguration, SMError>) -> Unit)
}
