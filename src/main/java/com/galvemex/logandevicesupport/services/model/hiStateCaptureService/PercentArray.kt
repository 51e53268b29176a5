/*
 * Wraps a list of Short values in a data class that kotlinx.serialization can encode and decode.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class PercentArray(val values: List<Short>)
