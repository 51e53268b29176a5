/*
 * Holds programs plus an optional active program and environment, with an empty no-argument form.
 */
package com.galvemex.logandevicesupport.features.model.programService

class ToggleSequenceToProgramsResult(val programs: List<ProgramInstance>, val activeProgram: ProgramInstance?, val activeEnvironment: ProgramInstance?) {
    constructor(): this(listOf(), null, null)
}
