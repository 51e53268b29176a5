package app.ixsaria.android.compose.ui.adjustprogram

import androidx.annotation.StringRes

import app.ixsaria.android.common.R

/**
 * This class represents a type of adjust program modifier.
 *
 * @property title: Resource ID of a string for a title text.
 * @property subtitle: Resource ID of a string for a subtitle text.
 * @property lessTextResId: Resource ID of a string for a less text.
 * @property moreTextResId: Resource ID of a string for a more text.
 * @property contentDescriptionResId: Resource ID of a string for a content description text.
 * @property isSymmetric: Flag whether a slider is displayed symmetric.
 */
sealed class AdjustProgramModifierType(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @StringRes val lessTextResId: Int,
        @StringRes val moreTextResId: Int,
        @StringRes val contentDescriptionResId: Int,
        val isSymmetric: Boolean
) {
    /**
     * Arguments are positional: title, subtitle, less text, more text, accessibility description,
     * then isSymmetric. Swapping the lower and upper bound strings would exchange the less and
     * more texts. Being a sealed set of data objects, each type is a single instance, so a when
     * over them is exhaustive.
     */
    data object Volume : AdjustProgramModifierType(
            R.string.remotecontrol_eadjust_modifier_volume_title,
            R.string.remotecontrol_eadjust_modifier_volume_subtitle,
            R.string.remotecontrol_eadjust_modifier_volume_bound_lower,
            R.string.remotecontrol_eadjust_modifier_volume_bound_upper,
            R.string.remotecontrol_eadjust_modifier_volume_accessibility,
            false
    )

    /**
     * The accessibility string here is the speech_focus one, unlike the plain speech prefix of the
     * other texts.
     */
    data object SpeechFocus : AdjustProgramModifierType(
            R.string.remotecontrol_eadjust_modifier_speech_title,
            R.string.remotecontrol_eadjust_modifier_speech_subtitle,
            R.string.remotecontrol_eadjust_modifier_speech_bound_lower,
            R.string.remotecontrol_eadjust_modifier_speech_bound_upper,
            R.string.remotecontrol_eadjust_modifier_speech_focus_accessibility,
            false
    )

    data object NoiseReduction : AdjustProgramModifierType(
            R.string.remotecontrol_eadjust_modifier_noise_title,
            R.string.remotecontrol_eadjust_modifier_noise_subtitle,
            R.string.remotecontrol_eadjust_modifier_noise_bound_lower,
            R.string.remotecontrol_eadjust_modifier_noise_bound_upper,
            R.string.remotecontrol_eadjust_modifier_noise_accessibility,
            false
    )

    /**
     * The only modifier with isSymmetric true; the other three pass false.
     */
    data object Dynamic : AdjustProgramModifierType(
            R.string.remotecontrol_eadjust_modifier_dynamic_title,
            R.string.remotecontrol_eadjust_modifier_dynamic_subtitle,
            R.string.remotecontrol_eadjust_modifier_dynamic_bound_lower,
            R.string.remotecontrol_eadjust_modifier_dynamic_bound_upper,
            R.string.remotecontrol_eadjust_modifier_dynamic_accessibility,
            true
    )
}
