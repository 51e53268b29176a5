/*
 * Holds the observable program state of one device pair: the active program and instance, the
 * program category, the supported and available programs with their instances, and a per-side
 * active scenario context. Each update method logs the new value through the privacy logger and
 * then writes it into the matching observables. The scope is handed only to the scenario-context
 * observable; the other observables take just their initial value of null or an empty list.
 */
package com.galvemex.logandevicesupport.utilities.provider

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.utilities.DevicePairObservable
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlin.collections.emptyList

import kotlinx.coroutines.CoroutineScope

internal class ProgramStateManager(private val scope: CoroutineScope) {

    val activeScenarioContext = DevicePairObservable<ActiveScenarioContext>(scope)
    val activeProgram = Observable<Program?>(null)
    val activeProgramInstance = Observable<ProgramInstance?>(null)

    val programCategory = Observable<ProgramCategory?>(null)
    val supportedPrograms = Observable<List<Program>>(emptyList())
    val availablePrograms = Observable<List<Program>>(emptyList())

    val supportedProgramInstances = Observable<List<ProgramInstance>>(emptyList())
    val availableProgramInstances = Observable<List<ProgramInstance>>(emptyList())

    /**
     * A null argument never clears the active program or instance, and an equal value is not
     * written again. For example, with program P active, a call with (null, I2) keeps P and sets
     * I2 only if I2 differs from the current instance.
     */
    fun updateActiveProgram(program: Program?, programInstance: ProgramInstance?) {
        if (activeProgram.value != program && program != null) {
            deviceIoInstance.privacyLogger.debug("ProgramStateManager:","Update Program to $programInstance".toPublic())
            activeProgram.value = program
        }
        if (activeProgramInstance.value != programInstance && programInstance != null) {
            deviceIoInstance.privacyLogger.debug("ProgramStateManager:","Update ActiveInstance to $programInstance".toPublic())
            activeProgramInstance.value = programInstance
        }
    }
    /**
     * Unlike updateActiveProgram, a null category is written, so passing null clears the current
     * category.
     */
    fun updateProgramCategory(category: ProgramCategory?){
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:","Update ProgramCategory to $category".toPublic())
        programCategory.value = category
    }

    /**
     * The two lists are assigned one after the other, programs first, then their instances.
     */
    fun updateSupportedPrograms(programs: List<Program>, programInstances: List<ProgramInstance>){
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:","Update SupportedPrograms to $programInstances".toPublic())
        supportedPrograms.value = programs
        supportedProgramInstances.value = programInstances
    }

    fun updateAvailablePrograms(programs: List<Program>, programInstances: List<ProgramInstance>){
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:","Update Available Programs to $programInstances".toPublic())
        availablePrograms.value = programs
        availableProgramInstances.value = programInstances
    }

    /**
     * Routes the context to the left or right half of the pair according to the device's side,
     * leaving the other side untouched.
     */
    fun updateActiveScenarioContext(device: LDSDevice, context: ActiveScenarioContext) {
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:", "Update ActiveScenarioContext for ${device.side} to $context".toPublic())
        when (device.side) {
            Side.LEFT -> activeScenarioContext.updateLeft(context)
            Side.RIGHT -> activeScenarioContext.updateRight(context)
        }
    }

    fun updateActiveScenarioContextBoth(context: ActiveScenarioContext) {
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:", "Update ActiveScenarioContext for both devices to $context".toPublic())
        activeScenarioContext.updateBoth(context)
    }
}
