package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlin.jvm.Throws

/**
 * Results arrive through the callback, keyed by paired device; the AsyncResult may itself be null,
 * and read can also throw SMException.
 */
@UnitronDevices
interface HiUsageFeature: MonitoringSideDependentFeature {
    /**
     * Reads the usage of the hearing instruments for each [PairedDevice].
     *
     * @param result status about read process and associated [HiUsage]
     * */
    @Throws(SMException::class)
    fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit)
}
