/*
 * Turns hearing-aid program data into display names and builds unique suggested names for new
 * programs. getProgramName resolves one program's name from its type, a user-set custom name or a
 * string resource. getBaseProgramName picks the name of a related frozen or base program, falling
 * back to resource strings. The suggestion methods carry a base name with a counter, format it as
 * "base counter", shorten it to the length limit and raise the counter until no existing program's
 * custom name matches. The resource lookups choose label-specific strings from the private label
 * and media strings from the streaming source.
 */
package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiStreamingSourceType
import app.ixsaria.domain.repositories.HiProgramNameRepository

/**
 * Context is used only to turn string resource ids into text, so every name comes from the current
 * locale's resources unless the program carries its own name.
 */
class ProgramNameRepository(private val context: Context) : HiProgramNameRepository {

    /**
     * Upper bound for any suggestion returned by updateSuggestedName; longer candidates are cut by
     * toShortSuggestion.
     */
    private val maxProgramNameLength = HiProgramNameRepository.MAX_NUMBER_CHARACTERS_OF_PROGRAM_NAME

    /**
     * Resolves a name by program type: Custom and OptionalAppProgram use the type's own name,
     * while Factory and Fitted prefer the program's customName and fall back to a resource string.
     * A null program, or a type name that is null, yields an empty string, so callers always get a
     * non-null value.
     */
    override fun getProgramName(hiProgram: HiProgram?): String {

        if (hiProgram != null) {
            val programName = when (val programType = hiProgram.programType) {
                is HiProgramType.Custom -> programType.name
                is HiProgramType.Factory -> hiProgram.customName
                    ?: context.getString(programType.toStringRes())

                is HiProgramType.Fitted -> hiProgram.customName ?: context.getString(
                    programType.toStringRes(
                        hiProgram.privateLabel,
                        hiProgram.streamingSourceType
                    )
                )

                is HiProgramType.OptionalAppProgram -> programType.name
            }

            // Only the Custom and OptionalAppProgram branches can reach here with null, since the
            // other branches end in a non-null getString result.
            if (programName != null) {
                return programName
            }
        }
        return ""
    }

    /**
     * Returns the name a new program is derived from. Automatic programs use their frozen
     * program's name. Non-automatic Fitted programs use their base program's name, or their own
     * type's resource string, ignoring customName. Any other program uses its base program's name
     * or "".
     */
    override fun getBaseProgramName(hiProgram: HiProgram): String {
        return if (hiProgram.isAutomatic) {
            // getProgramName never returns null, so frozenName is null only when frozenProgram is
            // null; an unnamed frozen program still gives "" and does not fall through to the
            // program's own name.
            val frozenName = hiProgram.frozenProgram?.let(::getProgramName)
            frozenName ?: getProgramName(hiProgram)
        } else {
            if (hiProgram.programType is HiProgramType.Fitted) {
                // The cast repeats the check above because programType is read from another
                // object, where a smart cast may not apply.
                val fitted = hiProgram.programType as HiProgramType.Fitted

                val baseProgramName = hiProgram.baseProgram?.let(::getProgramName)
                baseProgramName ?: context.getString(
                    fitted.toStringRes(
                        hiProgram.privateLabel,
                        hiProgram.streamingSourceType
                    )
                )
            } else {
                // With no base program there is no fallback text for non-Fitted types, so the
                // suggestion starts from an empty base name.
                hiProgram.baseProgram?.let(::getProgramName) ?: ""
            }
        }
    }

    /**
     * Every suggestion starts at counter 1, so a program based on "Music" first proposes "Music
     * 1".
     */
    override fun getProgramNameDefaultSuggestion(hiProgram: HiProgram): Pair<String, Long> {
        val baseProgramName = getBaseProgramName(hiProgram)
        return baseProgramName to 1L
    }

    /**
     * Recursive: each call formats and, if needed, shortens the candidate, then retries with the
     * counter plus one while any existing program has exactly that customName. Example: with
     * programs named "Music 1" and "Music 2", ("Music", 1) gives "Music 1", then "Music 2", then
     * returns "Music 3". Only customName is compared, so programs showing a resource name never
     * block a candidate.
     */
    override fun updateSuggestedName(
        suggestion: Pair<String, Long>,
        existingPrograms: List<HiProgram>
    ): String {

        var programName = suggestionToProgramName(suggestion).let { name ->
            if (name.length > maxProgramNameLength) {
                // The whole formatted string is cut, not just the base, and the counter is then
                // added again, so the counter stays visible at the end.
                name.toShortSuggestion(suggestion.second)
            } else {
                name
            }
        }

        // Matching uses the shortened text, so two long bases that shorten to the same prefix also
        // count as a clash.
        val existingProgram = existingPrograms.find { it.customName == programName }
        if (existingProgram != null) {
            programName = updateSuggestedName(
                suggestion = suggestion.copy(second = suggestion.second + 1),
                existingPrograms = existingPrograms
            )
        }
        return programName
    }

    /**
     * Joins base and counter with one space, e.g. ("TV", 3) becomes "TV 3"; an empty base gives "
     * 3".
     */
    override fun suggestionToProgramName(suggestion: Pair<String, Long>): String {
        val (baseName, number) = suggestion
        return "$baseName $number"
    }

    /**
     * Fixed mapping from each factory program type to its label resource; the when is exhaustive,
     * so a new enum value will not compile until it is mapped here.
     */
    private fun HiProgramType.Factory.toStringRes(): Int {
        return when (this) {
            HiProgramType.Factory.RESTAURANT -> R.string.rc_programtype_restaurant
            HiProgramType.Factory.MUSIC -> R.string.rc_programtype_music
            HiProgramType.Factory.TV -> R.string.rc_programtype_tv
            HiProgramType.Factory.DNNNOISEREDUCTION -> R.string.rc_programtype_dnnnoisereduction
        }
    }

    /**
     * Maps a fitted program type to a string resource. Some types switch to a label-specific
     * resource when the private label matches isCostco, and the three media-sense types switch by
     * streaming source. Several test and tinnitus types share the undefined label.
     */
    private fun HiProgramType.Fitted.toStringRes(
        privateLabel: HiPrivateLabel?,
        streamingSourceType: HiStreamingSourceType?,
    ): Int {
        return when (this) {
            HiProgramType.Fitted.UNDEFINED -> R.string.rc_programtype_undefined
            HiProgramType.Fitted.AUTO -> R.string.rc_programtype_automatic
            HiProgramType.Fitted.SPEECH_IN_QUIET -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_speech_inquiet,
                costcoRes = R.string.rc_programtype_speech_inquietcostco
            )

            HiProgramType.Fitted.SPEECH_IN_NOISE -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_speech_innoise,
                costcoRes = R.string.rc_programtype_speech_innoisecostco
            )

            HiProgramType.Fitted.SPEECH_IN_VERY_LOUD_NOISE -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_speech_inveryloudnois,
                costcoRes = R.string.rc_programtype_speech_inveryloudnoisecostco
            )

            HiProgramType.Fitted.COMFORT_IN_NOISE -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_comfort_innoise,
                costcoRes = R.string.rc_programtype_comfort_innoisecostco
            )

            HiProgramType.Fitted.COMFORT_IN_VERY_LOUD_NOISE -> R.string.rc_programtype_comfort_inveryloudnoise
            HiProgramType.Fitted.CONV1ON1 -> R.string.rc_programtype_conv_oneonone
            HiProgramType.Fitted.CONV_IN_SMALL_GROUP -> R.string.rc_programtype_conv_insmallgroup
            HiProgramType.Fitted.CONV_IN_LARGE_GROUP -> R.string.rc_programtype_conv_inlargegroup
            HiProgramType.Fitted.CONV_IN_LOUD_NOISE -> R.string.rc_programtype_conv_inloudnoise
            HiProgramType.Fitted.CONV_IN_LOUD_NOISE_V2 -> R.string.rc_programtype_conv_inloudnoise_v2
            HiProgramType.Fitted.MUSIC -> R.string.rc_programtype_music
            HiProgramType.Fitted.MUSIC_V2 -> R.string.rc_programtype_music_v2
            HiProgramType.Fitted.PHONE -> R.string.rc_programtype_phone
            HiProgramType.Fitted.TV_FM_MIC -> R.string.rc_programtype_tv_fmmic
            HiProgramType.Fitted.TV_T_COIL_MIC -> R.string.rc_programtype_tv_tcoilmic
            HiProgramType.Fitted.PHONE_FM_MIC -> R.string.rc_programtype_phone_fmmic
            HiProgramType.Fitted.MUSIC_FM_MIC -> R.string.rc_programtype_music_fmmic
            HiProgramType.Fitted.CAR -> R.string.rc_programtype_car
            HiProgramType.Fitted.DYNAMIC_CAR -> R.string.rc_programtype_dynamiccar
            HiProgramType.Fitted.DYNAMIC_CAR_V2 -> R.string.rc_programtype_dynamiccarv2
            HiProgramType.Fitted.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.string.rc_programtype_speech_innoise_withomninoisefloor
            HiProgramType.Fitted.NO_PROGRAM -> R.string.rc_programtype_noprogram
            HiProgramType.Fitted.MEASUREMENT -> R.string.rc_programtype_measurement
            HiProgramType.Fitted.MUTE_PROGRAM -> R.string.rc_programtype_mute
            HiProgramType.Fitted.CROS_MUTE -> R.string.rc_programtype_cros_mute
            HiProgramType.Fitted.CROS_OMNI -> R.string.rc_programtype_cros_omni
            HiProgramType.Fitted.CROS_BF -> R.string.rc_programtype_cros_bf
            HiProgramType.Fitted.CROS_BIN_BF -> R.string.rc_programtype_cros_binbf
            HiProgramType.Fitted.REVERBERANT_ROOM_QUIET -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_reverberant_roomquiet,
                costcoRes = R.string.rc_programtype_reverberant_roomquietcostco
            )

            HiProgramType.Fitted.NOISE_NO_SPEECH -> R.string.rc_programtype_noisenospeech
            HiProgramType.Fitted.OFF_EAR -> R.string.rc_programtype_offear
            HiProgramType.Fitted.QUIET -> R.string.rc_programtype_quiet
            // Both feedback-test variants deliberately show the generic undefined label.
            HiProgramType.Fitted.FEEDBACK_TEST_TFM_AV_OPEN -> R.string.rc_programtype_undefined
            HiProgramType.Fitted.FEEDBACK_TEST_TFM_AV_CLOSED -> R.string.rc_programtype_undefined
            HiProgramType.Fitted.QUIET_RESTAURANT -> R.string.rc_programtype_quiet_restraurant
            HiProgramType.Fitted.TRANSPORTATION -> R.string.rc_programtype_transportation
            HiProgramType.Fitted.LOUD_RESTAURANT -> R.string.rc_programtype_loud_restraurant
            HiProgramType.Fitted.OUTDOORS -> R.string.rc_programtype_outdoors
            HiProgramType.Fitted.TINNITUS -> R.string.rc_programtype_undefined
            HiProgramType.Fitted.CUSTOM -> R.string.rc_programtype_custom
            HiProgramType.Fitted.MUTE -> R.string.rc_programtype_mute
            HiProgramType.Fitted.BINAURAL_WIND_NOISE_CANCELLER -> R.string.rc_programtype_binauralwindnoisecanceller
            HiProgramType.Fitted.DNN_NOISE_REDUCTION -> R.string.rc_programtype_dnnnoisereduction
            HiProgramType.Fitted.REVERBERANT_SPEECH -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_reverberant_speech,
                costcoRes = R.string.rc_programtype_reverberant_speechcostco
            )

            HiProgramType.Fitted.PHONE_I_COM -> R.string.rc_programtype_phone_icom
            HiProgramType.Fitted.PHONE_T_COIL_MIC -> R.string.rc_programtype_phone_tcoilmic
            HiProgramType.Fitted.PHONE_CLICK_N_TALK_MIC -> R.string.rc_programtype_phone_clickntalkmic
            HiProgramType.Fitted.MUSIC_I_COM_MIC -> R.string.rc_programtype_music_icom_mic
            HiProgramType.Fitted.CONV_IN_NOISE -> R.string.rc_programtype_conv_innoise
            HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC -> R.string.rc_programtype_publicbuildings_tcoilmic
            HiProgramType.Fitted.SCENARIO_TEST -> R.string.rc_programtype_scenariotest
            HiProgramType.Fitted.PHONE_HFP_MONAURAL -> R.string.rc_programtype_phone_hfp_monaural
            HiProgramType.Fitted.PHONE_HFP_BINAURAL -> R.string.rc_programtype_phone_hfp_binaural
            HiProgramType.Fitted.AUTO_STEREO_ZOOM -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_auto_stereozoom,
                costcoRes = R.string.rc_programtype_auto_stereozoomcostco
            )

            HiProgramType.Fitted.MANUAL_DIRECTION -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_manual_direction,
                costcoRes = R.string.rc_programtype_manual_directioncostco
            )

            // IN_CAR_BF and IN_CAR resolve to the same pair of resources, so users see one name
            // for both.
            HiProgramType.Fitted.IN_CAR_BF -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_incar,
                costcoRes = R.string.rc_programtype_incarcostco
            )

            HiProgramType.Fitted.IN_CAR -> getRes(
                costco = privateLabel.isCostco(),
                defaultRes = R.string.rc_programtype_incar,
                costcoRes = R.string.rc_programtype_incarcostco
            )

            // Starts from the generic media-sense label and lets a known streaming source replace
            // it; a null or unlisted source keeps the generic label.
            HiProgramType.Fitted.MEDIA_SENSE_OS -> {
                var mediaSensOsStringRes = R.string.rc_programtype_media_senseos
                streamingSourceType?.let {
                    mediaSensOsStringRes = it.toStringRes(mediaSensOsStringRes)
                }
                mediaSensOsStringRes
            }

            // Same override as MEDIA_SENSE_OS: a known source gives the same source-specific
            // resource used there, so the speech variant differs only when no known source is set.
            HiProgramType.Fitted.SPEECH_IN_MEDIA_SENSE_OS -> {
                var speechInMediaSenseOsStringRes = R.string.rc_programtype_speech_inmedia_senseos
                streamingSourceType?.let {
                    speechInMediaSenseOsStringRes = it.toStringRes(speechInMediaSenseOsStringRes)
                }
                speechInMediaSenseOsStringRes
            }

            // Music variant of the same rule; with a TV connector it shows the same label as the
            // other two media-sense types.
            HiProgramType.Fitted.MUSIC_IN_MEDIA_SENSE_OS -> {
                var musicInMediaSenseOsStringRes = R.string.rc_programtype_music_inmedia_senseos
                streamingSourceType?.let {
                    musicInMediaSenseOsStringRes = it.toStringRes(musicInMediaSenseOsStringRes)
                }
                musicInMediaSenseOsStringRes
            }

            HiProgramType.Fitted.MUSIC_MEDIA_STREAM -> R.string.rc_programtype_music_mediastream
            HiProgramType.Fitted.SPEECH_MEDIA_STREAM -> R.string.rc_programtype_speech_mediastream
            HiProgramType.Fitted.SPEECH_TV_I_COM_MIC -> R.string.rc_programtype_speech_tv_icom_mic
            HiProgramType.Fitted.ACOUSTIC_TELEVISION -> R.string.rc_programtype_acoustic_television
            HiProgramType.Fitted.ROGER_DM -> R.string.rc_programtype_rogerdm
            HiProgramType.Fitted.AIR_STREAM_MIC -> R.string.rc_programtype_airstreammic
            HiProgramType.Fitted.SPEECH_FROM_MASK -> R.string.rc_programtype_speech_from_mask
            HiProgramType.Fitted.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_phone_tcoilmic_ambient_balance
            HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_publicbuildings_tcoilmic_ambientbalance
            HiProgramType.Fitted.SPEECH_TV_I_COM_FM_MIC -> R.string.rc_programtype_speech_tv_icom_fmmic
            HiProgramType.Fitted.SELF_TEST -> R.string.rc_programtype_selftest
            HiProgramType.Fitted.SPEECH_PRO -> R.string.rc_programtype_speechpro
            HiProgramType.Fitted.SCHOOL_FM_MIC -> R.string.rc_programtype_school_fmmic
            HiProgramType.Fitted.CALM_SITUATION_FM -> R.string.rc_programtype_calmsituation_fm
            HiProgramType.Fitted.LEAKAGE_TEST_A_V_OPENED -> R.string.rc_programtype_leakagetest_avopened
            HiProgramType.Fitted.LEAKAGE_TEST_A_V_CLOSED -> R.string.rc_programtype_leakagetest_avclosed
        }
    }

    /**
     * Returns a source-specific resource for the three listed sources and otherwise the resource
     * passed in, so null and any other value keep the caller's default.
     */
    private fun HiStreamingSourceType?.toStringRes(
        stringRes: Int
    ): Int {
        return when (this) {
            HiStreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_media_senseos_tvconnector
            HiStreamingSourceType.BLUETOOTH_A2DP -> R.string.rc_programtype_media_senseos_a2dp
            HiStreamingSourceType.AUDIO_BROADCAST -> R.string.rc_programtype_auracast
            else -> stringRes
        }
    }

    /**
     * Keeps room for a space and the counter digits. Example with a limit of 10 and counter 12:
     * sliceIndex = 10 - 2 - 1 = 7, so the first 7 characters plus " 12" make exactly 10. Callers
     * reach it only when the name exceeds the limit, so the slice stays inside the string.
     */
    private fun String.toShortSuggestion(slotNumber: Long): String {
        val sliceIndex = maxProgramNameLength - slotNumber.toString().length - 1
        return this.slice(0 until sliceIndex) + " $slotNumber"
    }

    /**
     * A null label counts as no match, so programs without a private label get the default
     * resources.
     */
    private fun HiPrivateLabel?.isCostco() =
        this == HiPrivateLabel.COSTCO || this == HiPrivateLabel.COSTCO_KIRKLAND

    /**
     * Shared selector for every label-dependent branch of the fitted mapping.
     */
    private fun getRes(costco: Boolean, defaultRes: Int, costcoRes: Int): Int {
        return if (costco) costcoRes else defaultRes
    }
}
