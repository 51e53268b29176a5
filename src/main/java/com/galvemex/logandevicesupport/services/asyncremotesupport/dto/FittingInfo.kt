package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

/**
 * The fitting tables of one device. A null table is left as it is on the device.
 */
@Serializable
public data class FittingInfo(
    val clarityConfigurationTable: List<ClarityConfiguration>? = null,
    val comfortConfigurationTable: List<ComfortConfiguration>? = null,
    val directionalityConfigurationTable: List<DirectionalityConfiguration>? = null,
    val feedbackCancellerConfigurationTable: List<FeedbackCancellerConfiguration>? = null,
    val shockControlConfigurationTable: List<ShockControlConfiguration>? = null,
    val windNoiseCancellerConfigurationTable: List<WindNoiseCancellerConfiguration>? = null,
    val xDomEqualizerStepTable: List<XDomEqualizerStep>? = null,
    val xDomSituationDeltaTable: List<XDomSituationDelta>? = null,
)
