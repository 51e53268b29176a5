/*
 * Holds the current program instance, possibly null, with an automat flag and the dynamic toggle
 * programs.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance

data class ActiveProgram(val programInstance: ProgramInstance?, val isAutomat: Boolean, val dynamicToggleSequence: List<ProgramInstance>)
