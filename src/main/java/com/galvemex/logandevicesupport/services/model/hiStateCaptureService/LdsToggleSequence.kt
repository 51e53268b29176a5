/*
 * Serializable wrapper holding one ForeignKeyArray of scenario context foreign keys.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class LdsToggleSequence(
    val scenarioContextForeignKeys: ForeignKeyArray
)
