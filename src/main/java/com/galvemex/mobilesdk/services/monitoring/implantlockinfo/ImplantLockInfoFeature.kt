package com.galvemex.mobilesdk.services.monitoring.implantlockinfo

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.ImplantLockInfo

/**
 * Implant lock information, read per paired device; availability is reported through the state
 * inherited from MonitoringSideDependentFeature.
 */
interface ImplantLockInfoFeature : MonitoringSideDependentFeature {

    /**
     * Reads the current implant lock information for a paired device.
     *
     * The information include which current lock state the device is and how many times it has been unlocked.
     *
     * @param device The paired device for which to get implant lock information.
     * @param result Returns an [AsyncResult] containing [ImplantLockInfo] or [SMError].
     */
    fun read(device: PairedDevice, result: (AsyncResult<ImplantLockInfo, SMError>) -> Unit)
}
