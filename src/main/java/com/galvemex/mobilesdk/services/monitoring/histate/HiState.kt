package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import kotlinx.serialization.Serializable

/**
 * State as exposed by an HI device.
 */
@Serializable(
    with = HiStateSerializer::class,
)
/**
 * Equality and hashCode use only the wrapped capture, because body properties are excluded. They
 * stay consistent because every property derives from it.
 */
data class HiState internal constructor(internal val hiState: HiStateCapture) {
    // Session level information.
    val hiSessionInfo = hiState.hiSessionInfo?.let { HiSessionInfo(it) }

    // Information regarding HI states.
    val hiStateInfo = hiState.hiStateInfo?.let { HiStateInfo(it) }

    // Active program information.
    val activeProgramInfo = hiState.activeProgramInfo?.let { ActiveProgramInfo(it) }

    // Ghost program information.
    val ghostProgramInfo = hiState.ghostProgramInfo?.let { GhostProgramInfo(it) }

    // Mobile client session information.
    val mobileSessionInfo = hiState.mobileSessionInfo?.let { MobileSessionInfo(it) }

    /**
     * Raw values are passed through unchanged.
     */
    val automaticAcclimatizationHours = hiState.automaticAcclimatizationHours

    val inputGainOffsetScaling = hiState.inputGainOffsetScaling

    val isMicAttenuated = hiState.isMicAttenuated

    val volumeStep = hiState.volumeStep

    val equalizerSteps = hiState.equalizerSteps
}
