/*
 * Enables dual volume mode selection only when no update is running, hasDifferentSideValues is
 * false for the ranges, states is non-empty and all connected, and the group holds exactly two
 * paired entries.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.android.extensions.hasDifferentSideValues
import app.ixsaria.domain.extensions.areAllConnected
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.PropertyRange

internal fun isDualVolumeModeSelectionEnabled(
    ranges: Map<HiSide, PropertyRange>,
    states: Map<HiSide, HiState>,
    group: PairedHiGroup,
    isUpdating: Boolean
): Boolean = !isUpdating &&
        !ranges.hasDifferentSideValues() &&
        states.isNotEmpty() &&
        states.areAllConnected &&
        group.pairedHis.size == 2
