package app.ixsaria.android.ui.home.adjustprogram

import androidx.annotation.StringRes
import java.math.BigDecimal

/**
 * The equalizer presets offered beside the current values of the program, at the three decimals
 * [Equalization] compares with. The program names none, so only the current values are listed.
 */
enum class EqualizationPreset(
    val bass: BigDecimal,
    val middle: BigDecimal,
    val treble: BigDecimal,
    @StringRes val labelResId: Int,
    val logPresetName: String,
)
