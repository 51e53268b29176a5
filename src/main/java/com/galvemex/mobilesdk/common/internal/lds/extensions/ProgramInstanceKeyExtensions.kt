/*
 * Builds the LDS ProgramInstanceKey positionally from the SDK key's programType and
 * instanceNumber, in that order, without validation.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ProgramInstanceKey
import com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey as SdkProgramInstanceKey

internal fun SdkProgramInstanceKey.toLdsProgramInstanceKey(): ProgramInstanceKey =
    ProgramInstanceKey(programType, instanceNumber)
