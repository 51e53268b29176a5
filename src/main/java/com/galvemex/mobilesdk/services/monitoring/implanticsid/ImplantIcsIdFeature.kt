package com.galvemex.mobilesdk.services.monitoring.implanticsid

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsId

/**
 * Feature interface for reading the ICSID of an implant.
 */
interface ImplantIcsIdFeature : MonitoringSideDependentFeature {

    /**
     * Reads the ICSID from implant.
     *
     * @param device The device for which the ICSID shall be read.
     *
     * @param result Is called once the information has been retrieved.
     */
    fun read(device: PairedDevice, result: ((AsyncResult<ImplantIcsId?, SMError>) -> Unit))
}
