/*
 * Holds the settings for one button, and onClick is the only field without a default.
 */
package app.ixsaria.android.compose.common.views

import app.ixsaria.data.utils.empty

data class ButtonConfiguration(
    val textResId: Int? = null,
    val text: String = String.empty(),
    val isEnabled: Boolean = true,
    val withDefaultSize: Boolean = true,
    val testTag: String? = null,
    val showButton: Boolean = true,
    val onClick: () -> Unit
)
