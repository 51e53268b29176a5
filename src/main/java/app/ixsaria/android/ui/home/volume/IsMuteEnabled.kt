/*
 * Mute is enabled only when the flags allow it: not busy, not in single mode, not locked, muting
 * permitted, and some side's mute state is non-null.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide

internal fun isMuteEnabled(
    isBusy: Boolean,
    isMuteLocked: Boolean,
    muteStates: Map<HiSide, Boolean?>,
    isSingleMode: Boolean,
    canMute: Boolean
): Boolean = !isBusy &&
        !isSingleMode &&
        !isMuteLocked &&
        canMute &&
        muteStates.isNotEmpty() &&
        muteStates.any { it.value != null }
