package app.ixsaria.android.ui.home.adjustprogram

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The equalizer presets offered beside the current values of the program. Values are kept at the
 * three decimals [Equalization] compares with.
 */
enum class EqualizationPreset(
    bass: Double,
    middle: Double,
    treble: Double,
    @StringRes val labelResId: Int,
    val logPresetName: String,
) {
    NATURAL(0.0, 0.0, 0.0, R.string.remotecontrol_eadjust_modifier_presets_option_natural, "Natural"),
    WARM(1.0, 0.0, -1.0, R.string.remotecontrol_eadjust_modifier_presets_option_warm, "Warm"),
    BRIGHT(-1.0, 0.0, 1.0, R.string.remotecontrol_eadjust_modifier_presets_option_bright, "Bright"),
    SPEECH(-1.0, 1.0, 0.0, R.string.remotecontrol_eadjust_modifier_presets_option_speech, "Speech");

    val bass: BigDecimal = BigDecimal.valueOf(bass).setScale(3, RoundingMode.HALF_UP)
    val middle: BigDecimal = BigDecimal.valueOf(middle).setScale(3, RoundingMode.HALF_UP)
    val treble: BigDecimal = BigDecimal.valueOf(treble).setScale(3, RoundingMode.HALF_UP)
}
