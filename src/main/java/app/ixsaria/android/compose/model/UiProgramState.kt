/*
 * Holds UI program-selection state, exposing the active program and selectable map through
 * SelectableHiProgram's selected option and options map.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiStreamingSourceType

data class UiProgramState(
    val isEnabled: Boolean,
    val activeProgram: HiProgram?,
    val activeProgramName: String,
    val selectableProgramsMap: Map<HiProgram, String>,
    val isActiveProgramLoading: Boolean = false
) : SelectableHiProgram {

    override val selectedOption: HiProgram? = activeProgram
    override val selectableOptionsMap: Map<HiProgram, String> = selectableProgramsMap

    /**
     * True only when a non-null active program streams from AUDIO_BROADCAST; a null program yields
     * false.
     */
    val isActiveProgramAuracast: Boolean
        get() = activeProgram?.streamingSourceType == HiStreamingSourceType.AUDIO_BROADCAST
}
