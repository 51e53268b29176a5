/*
 * Converts raw per-device read results into program sequence data: the factory's program sequence
 * feature decides how the result map is parsed, and the parsed results go to the factory's program
 * processing step.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

// Parses the read results of the ProgramSequence feature and hands them to the factory
internal suspend fun CoroutineScope.parseProgramSequence(
    factory: ProgramInstanceFactory,
    devices: Set<LDSDevice>,
    resultMap: Map<LDSDevice, ReadSamObjectResult>,
) {
    // Taking the feature from the factory ties the parse to the same factory instance that later
    // processes the result.
    val feature = factory.programSequenceFeature
    val updatedProgramSequenceResults = factory.parse(devices, feature, resultMap)
    getDeviceIoInstance().privacyLogger.debug(
        TAG,
        ("All programs - Starting parsing operation - ProgramSequence parsing".toPublic())
    )
    factory.processProgramResult(devices, updatedProgramSequenceResults)
}
