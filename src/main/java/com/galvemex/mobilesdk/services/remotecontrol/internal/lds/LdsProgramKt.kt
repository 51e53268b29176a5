/*
 * Maps a library program to an SDK ProgramType. Optional app programs become OptionalApp, named by
 * the string form of their converted fitted type and carrying the added flag. All other programs
 * become Fitted, wrapping that same converted type.
 */
@file:JvmName("LdsProgramKt")

package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

internal fun getProgramType(program: Program): ProgramType {
    return if (program.isOptionalAppProgram){
        ProgramType.OptionalApp(
            name = program.programType.toFittedProgramType().toString(),
            isAdded = program.isAdded
        )
    } else {
        ProgramType.Fitted(program.programType.toFittedProgramType())
    }
}
