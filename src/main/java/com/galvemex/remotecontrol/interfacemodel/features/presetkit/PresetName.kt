package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Sealed, so a `when` over PresetName can be exhaustive across Fitted, Factory and Custom without
 * an else branch. Adding a subclass breaks every such `when` until it handles the new case.
 * Fitted's source fields are nullable and may both be null.
 */
sealed class PresetName {

    /**
     * A preset which was fitted by an audiology professional, e.g., one of the following programs:
     *
     * - BasePrograms (e.g., "Speech in noise", "Comfort in noise", "Music")
     * - Streaming (e.g., "TV icom", "School", "Education")
     * - HiCare (e.g., "Phone", "In car", "Public buildings")
     * - Artificial intelligence (e.g., "Media Sense")
     *
     * These programs are typically provided by a professional for optimal accuracy.
     *
     * The field [streamingSourceType] is set only for [ProgramType] [streaming][ProgramType.PHONE],
     * [transportation][ProgramType.TRANSPORTATION], and
     * [media sense upstream][ProgramType.MEDIA_SENSE_OS].
     *
     * Value [streamingSourceInstanceNr] relates to [streamingSourceType].
     */
    data class Fitted(
        val type: ProgramType,
        val streamingSourceType: StreamingSourceType?,
        val streamingSourceInstanceNr: Int?,
    ) : PresetName()

    /**
     * A preset which ships with the hearing instrument. These programs are usually a part of a
     * programs suite with different goals, e.g., voice in noise, music. They are not typically
     * fitted by a professional.
     */
    data class Factory(val type: FactoryPresetType) : PresetName()

    /**
     * A preset created by the user.
     */
    data class Custom(val name: String) : PresetName()
}
