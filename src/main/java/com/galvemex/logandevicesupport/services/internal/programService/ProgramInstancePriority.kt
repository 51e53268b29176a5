/*
 * Pairs a program instance with a `Byte` priority as an immutable data class.
 */
package com.galvemex.logandevicesupport.services.internal.programService

import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance

internal data class ProgramInstancePriority(val programInstance: ProgramInstance, val priority: Byte)
