/*
 * Wraps a list of Short keys as one serializable object.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class ForeignKeyArray(
    val keys: List<Short>,
)
