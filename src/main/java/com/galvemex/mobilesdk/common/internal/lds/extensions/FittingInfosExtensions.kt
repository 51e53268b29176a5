/*
 * Converts the SDK's fitting data for both ears into the LDS FittingInfos transfer object. The
 * top-level function converts the left and right lists independently through the list converter.
 * That converter walks one list of SdkFittingInfo entries once and sorts each entry by subtype
 * into one of eight typed accumulators, converting its program instance key with
 * toLdsProgramInstanceKey on the way. It then packs the accumulators into a single FittingInfo. No
 * state is kept between calls; each call builds fresh lists.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ClarityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ComfortConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.DirectionalityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FeedbackCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ShockControlConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.WindNoiseCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomEqualizerStep
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomSituationDelta
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo as SdkFittingInfo
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos as SdkFittingInfos

/**
 * The two sides are converted separately, so entries never cross from one ear to the other. A side
 * with an empty list still yields a FittingInfo, with all eight tables empty.
 */
internal fun SdkFittingInfos.toLdsFittingInfo(): FittingInfos =
    FittingInfos(left = left.toLdsFittingInfo(), right = right.toLdsFittingInfo())

/**
 * Splits one mixed list into per-subtype tables, and entries of one subtype keep their input
 * order. Duplicates stay as separate rows; nothing is merged by key. Example: [Clarity(k1, 3),
 * Comfort(k1, 5), Clarity(k2, 1)] gives a clarity table with two rows (k1, then k2), a comfort
 * table with one row, and six empty tables.
 */
internal fun List<SdkFittingInfo>.toLdsFittingInfo(): FittingInfo {
    // There is one accumulator per output table; the loop below fills them and the return hands
    // them to FittingInfo as its tables.
    val clarityConfigurations = mutableListOf<ClarityConfiguration>()
    val comfortConfigurations = mutableListOf<ComfortConfiguration>()
    val directionalityConfigurations = mutableListOf<DirectionalityConfiguration>()
    val feedbackCancellerConfigurations = mutableListOf<FeedbackCancellerConfiguration>()
    val shockControlConfigurations = mutableListOf<ShockControlConfiguration>()
    val windNoiseCancellerConfigurations = mutableListOf<WindNoiseCancellerConfiguration>()
    val xDomEqualizerSteps = mutableListOf<XDomEqualizerStep>()
    val xDomSituationDeltas = mutableListOf<XDomSituationDelta>()

    // Each branch copies strength, or values for the two XDom subtypes, unchanged and converts
    // only the key, so no range or size check happens in this conversion.
    this.forEach { fittingInfo ->
        when (fittingInfo) {
            is SdkFittingInfo.ClarityConfiguration -> clarityConfigurations.add(
                ClarityConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.ComfortConfiguration -> comfortConfigurations.add(
                ComfortConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.DirectionalityConfiguration -> directionalityConfigurations.add(
                DirectionalityConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.FeedbackCancellerConfiguration -> feedbackCancellerConfigurations.add(
                FeedbackCancellerConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.ShockControlConfiguration -> shockControlConfigurations.add(
                ShockControlConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.WindNoiseCancellerConfiguration -> windNoiseCancellerConfigurations.add(
                WindNoiseCancellerConfiguration(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    strength = fittingInfo.strength
                )
            )

            is SdkFittingInfo.XDomEqualizerStep -> xDomEqualizerSteps.add(
                XDomEqualizerStep(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    values = fittingInfo.values
                )
            )

            is SdkFittingInfo.XDomSituationDelta -> xDomSituationDeltas.add(
                XDomSituationDelta(
                    programInstanceKey = fittingInfo.programInstanceKey.toLdsProgramInstanceKey(),
                    values = fittingInfo.values
                )
            )
        }
    }

    // Every table argument is set, and it is empty when no entry of that subtype was seen, so this
    // path never passes null for a table.
    return FittingInfo(
        clarityConfigurationTable = clarityConfigurations,
        comfortConfigurationTable = comfortConfigurations,
        directionalityConfigurationTable = directionalityConfigurations,
        feedbackCancellerConfigurationTable = feedbackCancellerConfigurations,
        shockControlConfigurationTable = shockControlConfigurations,
        windNoiseCancellerConfigurationTable = windNoiseCancellerConfigurations,
        xDomEqualizerStepTable = xDomEqualizerSteps,
        xDomSituationDeltaTable = xDomSituationDeltas,
    )
}
