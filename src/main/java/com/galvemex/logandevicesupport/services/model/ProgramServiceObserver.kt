/*
 * Holds one snapshot of program state: the active program and category, plus the available,
 * supported and optional-app program lists.
 */
package com.galvemex.logandevicesupport.services.model

import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory

/**
 * Every field has a default, so an empty snapshot has null program and category and empty lists;
 * copy() keeps the same ArrayList instances.
 */
data class ProgramServiceObserver(
    val activeProgram: Program? = null,
    val availablePrograms: ArrayList<Program> = arrayListOf(),
    val supportedPrograms: ArrayList<Program> = arrayListOf(),
    val optionalAppPrograms: ArrayList<OptionalAppProgram> = arrayListOf(),
    val programCategory: ProgramCategory? = null,
)
