/*
 * Holds byte values tied to one ProgramInstanceKey; kotlinx.serialization tags it as xDomEqSteps
 * when encoding it polymorphically.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("xDomEqSteps")
data class XDomEqualizerStep(val programInstanceKey: ProgramInstanceKey, val values: List<Byte>)
