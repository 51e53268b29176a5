/*
 * Converts raw per-device read results into A2DP program data by running them through the factory
 * twice: first a generic parse keyed by the factory's A2DP feature, then the A2DP-specific
 * processing of what that parse returned.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

// Parses the read results of the A2DP feature and hands them to the factory
internal suspend fun CoroutineScope.parseA2dp(
    factory: ProgramInstanceFactory,
    devices: Set<LDSDevice>,
    resultMap: Map<LDSDevice, ReadSamObjectResult>,
) {
    val feature = factory.a2DPFeature
    val updatedReadA2DPResults = factory.parse(devices, feature, resultMap)
    // Logs only a fixed message, so no device data or read results reach the logger.
    getDeviceIoInstance().privacyLogger.debug(
        TAG,
        ("All programs - Starting parsing operation - A2DP parsing".toPublic())
    )
    factory.processA2DPResult(devices, updatedReadA2DPResults)
}
