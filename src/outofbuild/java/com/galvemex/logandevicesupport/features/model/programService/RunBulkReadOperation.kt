/*
 * Starts five feature reads as async children of the receiver scope, giving each the same devices
 * and the same result map, and waits for all of them before calling the completion callback.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Reads all five features concurrently into [resultMap] and reports success
 * through [completion] once every read has finished.
 */
@Suppress("FunctionParameterNaming", "FunctionName")
internal suspend fun CoroutineScope.runBulkReadOperation(
    factory: ProgramInstanceFactory,
    devices: Set<LDSDevice>,
    resultMap: MutableMap<LDSDevice, ReadSamObjectResult<ActiveScenario>>,
    @Suppress("Since15") completion: (LDSResult<Unit>) -> Unit,
) {
    // awaitAll throws on the first read that fails, so completion is not reached in that case;
    // entries from all five reads go into the one shared resultMap.
    listOf(
        async { factory.programStateManager.readFeature1ActiveProgramCapabilityRegisters(devices, resultMap) },
        async { factory.programStateManager.readFeature2ActiveProgramState(devices, resultMap) },
        async { factory.programStateManager.readFeature3ActivePresetScenarioScalarRegisters(devices, resultMap) },
        async { factory.programStateManager.readFeature4ActiveProgramInstanceryCollectionRegisters(devices, resultMap) },
        async { factory.programStateManager.readFeature5ActiveScenarioCapabilityRegisters(devices, resultMap) },
    ).awaitAll()

    // Success carries only Unit, whatever the reads stored, so per-device outcomes are found only
    // in resultMap.
    completion(LDSResult.Success(Unit))
}
