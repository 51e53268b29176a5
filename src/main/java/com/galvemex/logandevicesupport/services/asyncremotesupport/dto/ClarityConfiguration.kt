/*
 * Serializable value pairing a program instance key with a Double strength.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
public data class ClarityConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double) {

}
