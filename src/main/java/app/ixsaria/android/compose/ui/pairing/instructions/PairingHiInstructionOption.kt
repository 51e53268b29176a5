/*
 * Holds one selectable answer: an optional drawable, a label string, and the config step that
 * choosing it leads to.
 */
package app.ixsaria.android.compose.ui.pairing.instructions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PairingHiInstructionOption(
    @DrawableRes val icon: Int? = null,
    @StringRes val text: Int,
    val action: PairingHiInstructionsUiConfig,
)
