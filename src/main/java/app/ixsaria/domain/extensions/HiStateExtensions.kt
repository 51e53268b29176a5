/*
 * Checks a per-side hearing state map against a paired group; a side missing from the map counts
 * as not connected.
 */
package app.ixsaria.domain.extensions

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup

fun Map<HiSide, HiState>.isAnyNonCrosHiConnected(hiGroup: PairedHiGroup): Boolean {
    // For a CROS group only the rx side's state decides the result, and any other entry is
    // ignored.
    if (hiGroup.isCros) {
        return hiGroup.rxHi?.hiSide?.let {
            this[it] == HiState.CONNECTED
        } ?: false
    }
    return if (isEmpty()) {
        false
    } else {
        this.any { it.value == HiState.CONNECTED }
    }
}

fun Map<HiSide, HiState>.isTxConnected(hiGroup: PairedHiGroup): Boolean =
    hiGroup.txHi?.hiSide?.let {
        this[it] == HiState.CONNECTED
    } ?: false

fun Map<HiSide, HiState>.isRxConnected(hiGroup: PairedHiGroup): Boolean =
    hiGroup.rxHi?.hiSide?.let {
        this[it] == HiState.CONNECTED
    } ?: false

/**
 * An empty map counts as all connected and also, below, as all not connected.
 */
val Map<HiSide, HiState>.areAllConnected: Boolean
    get() = if (isEmpty()) {
        true
    } else {
        all { it.value == HiState.CONNECTED }
    }

val Map<HiSide, HiState>.areAllNotConnected: Boolean
    get() = if (isEmpty()) {
        true
    } else {
        !any { it.value == HiState.CONNECTED }
    }

fun Map<HiSide, HiState>.isAnyConnected(): Boolean = if (isEmpty()) {
    false
} else {
    this.any { it.value == HiState.CONNECTED }
}
