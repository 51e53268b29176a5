package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.home.toDisplayVolume
import app.ixsaria.android.utils.isRtl
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import kotlin.random.Random

/**
 * Class for managing the data displayed by the basic remote control widget
 */
data class WidgetInfoProvider(
    /**
     * A description that can be used in lieu of reflexive UI when there are no paired hearing aids,
     * `null` by default
     */
    val noHearingAidsPaired: String? = null,

    /**
     * `true` if the HAs are paired
     */
    val areHisPaired: Boolean = false,

    /**
     * `true` if a volume slider corresponding to each HA can be presented, `false` if only a
     * single slider can be presented
     */
    val isVolumeSplit: Boolean = false,

    /**
     * The UI state information needed to present the view aligned to the start of the widget
     * ([HiSide.LEFT] for LTR languages, [HiSide.RIGHT] for RTL languages)
     */
    val startAlignedWidgetState: AlignedWidgetState? = null,

    /**
     * The UI state information needed to present the view aligned to the end of the widget
     * ([HiSide.RIGHT] for LTR languages, [HiSide.LEFT] for RTL languages)
     */
    val endAlignedWidgetState: AlignedWidgetState? = null,

    /**
     * The names of the currently active programs
     */
    val programName: List<String> = emptyList(),

    /**
     * `true` if a firmware update is in progress, `false` otherwise
     */
    val isFirmwareUpdating: Boolean = false,

    /**
     * Accessibility content descriptions for various aspects of the widget
     */
    val contentDescriptions: ContentDescriptions = ContentDescriptions(),

    /**
     * An identifier of this state, random by default
     */
    val id: Int = Random.nextInt(),
) {
    /**
     * `true` if any HA is in the [HiConnectionState.Connected] state, `false` otherwise
     */
    val isConnected: Boolean = startAlignedWidgetState?.hiConnectionState is HiConnectionState.Connected ||
            endAlignedWidgetState?.hiConnectionState is HiConnectionState.Connected

    /**
     * `true` if both HAs are paired, `false` if only one (or none) are paired
     */
    val areBothHisPaired: Boolean
        get() = areHisPaired && startAlignedWidgetState != null && endAlignedWidgetState != null

    /**
     * `true` if at least some HI are muted
     */
    val atLeastSomeHiMuted = startAlignedWidgetState?.widgetVolumeState?.isVolumeMuted == true ||
        endAlignedWidgetState?.widgetVolumeState?.isVolumeMuted == true

    /**
     * Returns the appropriate content description for the details view volume level
     *
     * @param alignedWidgetState the [AlignedWidgetState] for which the detail view volume level is being rendered
     */
    fun volumeDescription(alignedWidgetState: AlignedWidgetState) = if (isVolumeSplit) {
        // With split volume each side describes its own level. Otherwise both sides share the
        // single combined description.
        alignedWidgetState.widgetVolumeState.volumeDescription
    } else {
        contentDescriptions.combinedVolumeDescription
    }

    /**
     * Both sides are built from the same maps, so here both aligned states are always non-null. A
     * side missing from a map just gets null for that field. Each call draws a new random id, and
     * id is a data class property, so two states built from identical inputs never compare equal.
     */
    constructor(
        context: Context,
        areHisPaired: Boolean,
        hiConnectionStateMap: Map<HiSide, HiConnectionState>,
        volumeLevelMap: Map<HiSide, Float?>,
        ranges: Map<HiSide, PropertyRange>,
        isVolumeSplit: Boolean,
        isVolumeMutedMap: Map<HiSide, Boolean?>,
        batteryLevelMap: Map<HiSide, Int?>,
        programName: List<String>,
        isFirmwareUpdating: Boolean,
    ) : this(
        noHearingAidsPaired = context.getString(R.string.basicremotecontrol_widget_his_are_not_paired_android),
        areHisPaired = areHisPaired,
        isVolumeSplit = isVolumeSplit,
        startAlignedWidgetState = alignedWidgetState(
            context = context,
            hiConnectionStateMap = hiConnectionStateMap,
            volumeLevelMap = volumeLevelMap,
            ranges = ranges,
            isVolumeMutedMap = isVolumeMutedMap,
            batteryLevelMap = batteryLevelMap,
            hiSide = getHiSideToShowAlignedAtStart(),
        ),
        endAlignedWidgetState = alignedWidgetState(
            context = context,
            hiConnectionStateMap = hiConnectionStateMap,
            volumeLevelMap = volumeLevelMap,
            ranges = ranges,
            isVolumeMutedMap = isVolumeMutedMap,
            batteryLevelMap = batteryLevelMap,
            hiSide = getHiSideToShowAlignedAtEnd(),
        ),
        programName = programName,
        isFirmwareUpdating = isFirmwareUpdating,
        contentDescriptions = contentDescriptions(
            volumeLevelMap = volumeLevelMap,
            context = context,
            programName = programName.joinToString(),
            isVolumeMutedMap = isVolumeMutedMap,
        ),
    )

    companion object {
        /**
         * A character that can delimit a program name when performing accessibility operations
         */
        const val PROGRAM_NAME_DELIMITER = "*"

        // A side absent from any of the maps passes null for that value to
        // AlignedWidgetState.create.
        private fun alignedWidgetState(
            context: Context,
            hiConnectionStateMap: Map<HiSide, HiConnectionState>,
            volumeLevelMap: Map<HiSide, Float?>,
            ranges: Map<HiSide, PropertyRange>,
            isVolumeMutedMap: Map<HiSide, Boolean?>,
            batteryLevelMap: Map<HiSide, Int?>,
            hiSide: HiSide,
        ): AlignedWidgetState? = AlignedWidgetState.create(
            context = context,
            hiConnectionState = hiConnectionStateMap[hiSide],
            volumeLevel = volumeLevelMap[hiSide],
            volumeRange = ranges[hiSide],
            isVolumeMuted = isVolumeMutedMap[hiSide],
            batteryLevel = batteryLevelMap[hiSide],
            hiSide = hiSide,
        )

        private fun contentDescriptions(
            volumeLevelMap: Map<HiSide, Float?>,
            context: Context,
            programName: String,
            isVolumeMutedMap: Map<HiSide, Boolean?>,
        ): ContentDescriptions {
            // Uses the first volume in the map's iteration order, so when the left and right
            // levels differ only one of them is spoken. An empty map gives an empty description.
            val description = volumeLevelMap.values.firstOrNull()?.toDisplayVolume()?.let {
                context.getString(R.string.remotecontrol_volume_accessibility, it)
            } ?: String.empty()
            // programName arrives already joined with ", ", so two programs "A" and "B" read as
            // the title followed by "A, B".
            return ContentDescriptions(
                combinedVolumeDescription = description,
                programNameDescription = "${context.getString(R.string.home_active_program_view_title)} $programName",
                volumeUpButtonDescription = context.getString(R.string.remotecontrol_volume_up_accessibility),
                volumeDownButtonDescription = context.getString(R.string.remotecontrol_volume_down_accessibility),
                muteButtonDescription = context.getString(
                    if (isVolumeMutedMap.values.any { it == true }) {
                        // If even one side is muted, the action is announced as unmute.
                        R.string.remotecontrol_unmute_accessibility
                    } else {
                        R.string.remotecontrol_mute_accessibility
                    },
                ),
                selectPreviousProgramButtonDescription = context.getString(
                    R.string.remotecontrol_select_previous_program_accessibility,
                ),
                selectNextProgramButtonDescription = context.getString(R.string.remotecontrol_select_next_program_accessibility),
                openAppButtonDescription = context.getString(R.string.basicremotecontrol_widget_openapp),
            )
        }

        // This must stay the mirror image of getHiSideToShowAlignedAtEnd so each side is shown
        // exactly once. In RTL layouts the right aid sits at the start.
        private fun getHiSideToShowAlignedAtStart() = if (isRtl()) {
            HiSide.RIGHT
        } else {
            HiSide.LEFT
        }

        private fun getHiSideToShowAlignedAtEnd() = if (isRtl()) {
            HiSide.LEFT
        } else {
            HiSide.RIGHT
        }
    }
}
