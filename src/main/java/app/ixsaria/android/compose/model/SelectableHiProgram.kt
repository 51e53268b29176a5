/*
 * Exposes an optional selected program and options mapped to strings.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.domain.models.HiProgram

sealed interface SelectableHiProgram {
    val selectedOption: HiProgram?
    val selectableOptionsMap: Map<HiProgram, String>
}
