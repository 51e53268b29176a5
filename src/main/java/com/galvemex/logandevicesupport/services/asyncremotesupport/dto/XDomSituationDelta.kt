/*
 * Holds double values tied to one ProgramInstanceKey; kotlinx.serialization tags it as
 * xDomSituationDeltas when encoding it polymorphically.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("xDomSituationDeltas")
data class XDomSituationDelta(val programInstanceKey: ProgramInstanceKey, val values: List<Double>)
