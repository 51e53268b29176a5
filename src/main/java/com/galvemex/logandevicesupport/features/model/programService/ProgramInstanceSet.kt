/*
 * Bundles static and dynamic program lists with the active program, the active environment and a
 * mutable situation map.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class ProgramInstanceSet(
    val staticPrograms: List<ProgramInstance>,
    var dynamicPrograms: List<ProgramInstance>,
    val activeProgram: ProgramInstance?,
    val activeSituations: MutableMap<UByte, UByte>,
    val activeEnvironment: ProgramInstance?
)
