/*
 * Holds bass, treble and middle levels as BigDecimals at scale three and looks up the
 * EqualizationPreset whose values match exactly.
 */
package app.ixsaria.android.ui.home.adjustprogram

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

private const val DECIMALS = 3

/**
 * Going through toString keeps 0.1 as 0.100 instead of the long binary expansion that
 * BigDecimal(0.1) would give.
 */
private fun Double.toDecimal(): BigDecimal = BigDecimal(toString()).setScale(DECIMALS, RoundingMode.HALF_UP)

data class Equalization(
    val bass: BigDecimal,
    val treble: BigDecimal,
    val middle: BigDecimal,
) : Serializable {
    constructor(bass: Double, treble: Double, middle: Double) : this(bass.toDecimal(), treble.toDecimal(), middle.toDecimal())

    val preset: EqualizationPreset?
        get() = EqualizationPreset.entries.firstOrNull { equalTo(it) }

    // BigDecimal equality also compares scale, so 1.0 does not equal 1.000.
    private fun equalTo(equalizationPreset: EqualizationPreset) =
        bass == equalizationPreset.bass &&
            middle == equalizationPreset.middle &&
            treble == equalizationPreset.treble
}
