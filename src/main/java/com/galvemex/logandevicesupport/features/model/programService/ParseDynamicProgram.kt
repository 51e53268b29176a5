/*
 * Converts raw per-device read results into dynamic program data with the same factory: a generic
 * parse keyed by its dynamic program feature, followed by the factory's dynamic processing of the
 * parsed output.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

// Parses the read results of the DynamicProgram feature and hands them to the factory
internal suspend fun CoroutineScope.parseDynamicProgram(
    factory: ProgramInstanceFactory,
    devices: Set<LDSDevice>,
    resultMap: Map<LDSDevice, ReadSamObjectResult>,
) {
    val feature = factory.dynamicProgramFeature
    // The same device set goes to both this parse and the later processing call, so both steps
    // cover the same devices.
    val updatedDynamicProgramResults = factory.parse(devices, feature, resultMap)
    getDeviceIoInstance().privacyLogger.debug(
        TAG,
        ("All programs - Starting parsing operation - Dynamic Program - parsing".toPublic())
    )
    factory.processDynamicResult(devices, updatedDynamicProgramResults)
}
