package com.galvemex.nativemonitoring.services.monitoring.selftestinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Reads the self-test results of a device. */
interface SelfTestInfoFeature : SideDependentFeature {
    /** Fails when the serial number is unknown, the device is not ready or the read fails. */
    suspend fun read(serialNumber: String): Result<SelfTestInfo>
}
