/*
 * Pairs an equalization wrapper with the callback the item view invokes, passing that wrapper's
 * equalization.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import app.ixsaria.android.ui.home.adjustprogram.Equalization
import app.ixsaria.android.ui.home.adjustprogram.EqualizationWrapper

data class AdjustProgramEqualizationItem(
    val equalizationWrapper: EqualizationWrapper,
    val equalizationOnClick: (Equalization) -> Unit
)
