/*
 * Bundles session, state, program and mobile-session records with audio settings into one
 * kotlinx-serializable snapshot; every field except isMicAttenuated may be null.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

/**
 * The annotation generates a serializer, so each nested info type here also needs a serializer to
 * compile.
 */
@Serializable
data class HiStateCapture(
	val hiSessionInfo: HiSessionInfo?,
	val hiStateInfo: HiStateInfo?,
	val activeProgramInfo: ActiveProgramInfo?,
	val ghostProgramInfo: GhostProgramInfo?,
	val mobileSessionInfo: MobileSessionInfo?,
	val automaticAcclimatizationHours: Int?,
	val inputGainOffsetScaling: Double?,
	val isMicAttenuated: Boolean,
	val volumeStep: Double?,
	val equalizerSteps: List<Int>?
)
