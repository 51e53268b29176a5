/*
 * Builds SDK Program objects from remote control presets. Extension properties on Preset derive
 * the program type and the streaming source info, and RcProgram reads them, along with the other
 * preset fields, once when it is constructed. Fitted presets take their type from the fitted
 * original name, factory presets from the factory original name, and custom presets from a display
 * or original custom name. Streaming source and factory types are converted by exhaustive whens,
 * so new library constants must be added here.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

/**
 * The result is null unless the preset has a streaming source type and its original name is a
 * Fitted name that carries an instance number. For example, a TV_CONNECTOR preset whose fitted
 * name has instance 2 gives StreamingSourceInfo(TV_CONNECTOR, 2), while the same preset with a
 * factory or custom name gives null.
 */
internal val Preset.streamingSourceInfo: StreamingSourceInfo?
    get() = streamingSourceType?.toStreamingSourceType()
        ?.let {
            val streamingSourceInstanceNr =
                (originalName as? PresetName.Fitted)?.streamingSourceInstanceNr

            if (streamingSourceInstanceNr != null) {
                StreamingSourceInfo(
                    sourceType = it,
                    sourceInstanceNumber = streamingSourceInstanceNr.toInt(),
                )
            } else {
                null
            }
        }

/**
 * Chooses the SDK program variant from the preset's runtime subclass. A fitted preset never fails
 * here, because it falls back to UNDEFINED. A factory preset with no Factory name type throws
 * SMException with InvalidArgument, and any other Preset subclass throws a plain Exception.
 * RcProgram reads this property in its constructor, so these exceptions escape from constructing
 * it.
 */
internal val Preset.programType: ProgramType
    get() = when (this) {
        is FittedPreset -> {
            ProgramType.Fitted(
                type = (originalName as? PresetName.Fitted)?.type?.toProgramType()
                    ?: FittedProgramType.UNDEFINED
            )
        }

        is FactoryPreset -> {
            ProgramType.Factory(
                type = (originalName as? PresetName.Factory)?.type?.toFactoryProgramType()
                    ?: throw SMException(
                        error = SMError.InvalidArgument(
                            reason = InvalidArgumentReason.InvalidArgument(description = "Unknown ProgramType."),
                        )
                    )
            )
        }

        is CustomPreset -> {
            // The custom name prefers the display name, then the original name, and ends at an
            // empty string when neither is a Custom name.
            ProgramType.Custom(
                name = (displayName as? PresetName.Custom)?.name
                    ?: (originalName as? PresetName.Custom)?.name
                    ?: ""
            )
        }

        else -> {
            throw Exception("Unknown ProgramType.")
        }
    }

/**
 * Most sources keep their name, but A_2_DP becomes BLUETOOTH_A2DP and HFP becomes BLUETOOTH_HFP.
 * The target type is written fully qualified because the library type has the same simple name.
 */
internal fun StreamingSourceType.toStreamingSourceType(): com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType {
    return when (this) {
        StreamingSourceType.TV_CONNECTOR ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.TV_CONNECTOR

        StreamingSourceType.A_2_DP ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.BLUETOOTH_A2DP

        StreamingSourceType.MEDIA_STREAMER ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.MEDIA_STREAMER

        StreamingSourceType.ROGER_ADULT_03 ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.ROGER_ADULT_03

        StreamingSourceType.ROGER_SCHOOL_02 ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.ROGER_SCHOOL_02

        StreamingSourceType.AIR_STREAM_MIC ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.AIR_STREAM_MIC

        StreamingSourceType.HFP ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.BLUETOOTH_HFP

        StreamingSourceType.AUDIO_BROADCAST ->
            com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.AUDIO_BROADCAST
    }
}

private fun FactoryPresetType.toFactoryProgramType(): FactoryProgramType {
    return when (this) {
        FactoryPresetType.RESTAURANT -> FactoryProgramType.RESTAURANT
        FactoryPresetType.MUSIC -> FactoryProgramType.MUSIC
        FactoryPresetType.TV -> FactoryProgramType.TV
        FactoryPresetType.DNN_NOISE_REDUCTION -> FactoryProgramType.DNN_NOISE_REDUCTION
    }
}

/**
 * A [Program] over a remote control [Preset]. The values are taken once at construction, so a
 * changed preset gives a new, unequal program; [rcPreset] is kept for activating, renaming and
 * deleting it.
 */
internal class RcProgram(internal val rcPreset: Preset) : Program() {
    override val id: Int = rcPreset.id
    override val type: ProgramType = rcPreset.programType
    override val baseProgramId: Int = rcPreset.baseProgramId
    override val baseProgramType: FittedProgramType? = rcPreset.baseProgramType.toProgramType()
    override val streamingSourceInfo: StreamingSourceInfo? = rcPreset.streamingSourceInfo
    /**
     * These flags record only whether the preset carried an ambient balance or a tinnitus noiser,
     * not their values.
     */
    override val hasAmbientBalance: Boolean = rcPreset.ambientBalance != null
    override val hasTinnitusNoiser: Boolean = rcPreset.tinnitusNoiser != null
    override val customName: String? = (rcPreset.displayName as? PresetName.Custom)?.name
    /**
     * Only DELETABLE counts as deletable, and any other delete status gives false.
     */
    override val canDelete: Boolean = rcPreset.deleteStatus == PresetDeleteStatus.DELETABLE
}
