package com.galvemex.mobilesdk.services.asyncremotesupport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each variant pairs a program instance key with its values. When serialized polymorphically, the
 * two xDom variants are tagged with their fixed serial names, so renaming those classes keeps the
 * wire format. The other variants fall back to their fully qualified class name, so renaming or
 * moving them changes what is written. Equalizer step values are bytes, limited to -128..127.
 */
sealed class FittingInfo {
    /**
     * The comfort configuration for a program instance.
     */
    @Serializable
    data class ComfortConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The clarity configuration for a program instance.
     */
    @Serializable
    data class ClarityConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The feedback canceller configuration for a program instance.
     */
    @Serializable
    data class FeedbackCancellerConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The wind noise canceller configuration corresponding to a program instance.
     */
    @Serializable
    data class WindNoiseCancellerConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The shock control configuration corresponding to a program instance.
     */
    @Serializable
    data class ShockControlConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The directionality configuration corresponding to a program instance.
     */
    @Serializable
    data class DirectionalityConfiguration(
        val programInstanceKey: ProgramInstanceKey,
        val strength: Double,
    ) : FittingInfo()

    /**
     * The equalizer steps for a program instance.
     */
    @Serializable
    @SerialName("xDomEqSteps")
    data class XDomEqualizerStep(
        val programInstanceKey: ProgramInstanceKey,
        val values: List<Byte>,
    ) : FittingInfo()

    /**
     * The situation deltas for a program instance.
     */
    @Serializable
    @SerialName("xDomSituationDeltas")
    data class XDomSituationDelta(
        val programInstanceKey: ProgramInstanceKey,
        val values: List<Double>,
    ) : FittingInfo()
}
