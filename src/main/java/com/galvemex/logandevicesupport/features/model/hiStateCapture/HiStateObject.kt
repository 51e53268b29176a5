/*
 * Combines programs, sessions, the device state and two numeric settings into one value whose
 * fields are all nullable.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

/**
 * Every default is null, so HiStateObject() is an empty capture.
 */
data class HiStateObject(
    val activeProgram: ActiveProgram? = null,
    val ghostProgram: GhostProgram? = null,
    val mobileSession: MobileSession? = null,
    val hiSession: HiSession? = null,
    val hiState: HiState? = null,
    val automaticAcclimatizationHoursOfOperation: Int? = null,
    val inputGainOffsetScaling: Double? = null,
)
