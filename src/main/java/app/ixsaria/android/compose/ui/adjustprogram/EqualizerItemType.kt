/*
 * Defines the closed set of three equalizer bands (bass, middle and treble), each carrying the
 * string resource ids for its visible title and its accessibility description.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import app.ixsaria.android.common.R

/**
 * Being sealed, a when over the bands can be exhaustive without an else branch.
 */
internal sealed class EqualizerItemType(
    val titleResId: Int,
    val contentDescriptionResId: Int,
) {
    data object Bass : EqualizerItemType(
        titleResId = R.string.remotecontrol_eadjust_modifier_equalizer_option_bass,
        contentDescriptionResId = R.string.remotecontrol_eadjust_modifier_equalizer_bass_accessibility,
    )
    data object Middle : EqualizerItemType(
        titleResId = R.string.remotecontrol_eadjust_modifier_equalizer_option_middle,
        contentDescriptionResId = R.string.remotecontrol_eadjust_modifier_equalizer_middle_accessibility,
    )

    data object Treble : EqualizerItemType(
        titleResId = R.string.remotecontrol_eadjust_modifier_equalizer_option_treble,
        contentDescriptionResId = R.string.remotecontrol_eadjust_modifier_equalizer_treble_accessibility,
    )
}
