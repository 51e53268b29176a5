/*
 * Builds picker data whose labels carry a unit, such as centimetres, feet or inches, formatted by
 * ICU in narrow width for the default locale or English. Each companion factory pairs a fixed
 * range with a unit and passes the initial value through unchanged. The three inch factories
 * differ only in range: 0 to 11 for the full range, 8 to 11 for the bottom one and 0 to 9 for the
 * top one.
 */
package app.ixsaria.health.pickerdialog

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import java.util.Locale
import kotlin.ranges.IntRange

/**
 * Equality and hashing use only the range, preselected value and unit; the formatted labels are
 * derived and not compared.
 */
data class MeasureUnitHealthValues(
	override val limitsRange: IntRange,
	override val preSelectedValue: Int,
	private val measureUnit: MeasureUnit,
) : NumberPickerHealthValues {
	/**
	 * Must stay declared before displayedValues: initializers run in order, and the label mapping
	 * below reads this formatter.
	 */
	private val measureFormat: MeasureFormat =
		MeasureFormat.getInstance(Locale.getDefault().takeIfSupportedOrEnglish(), MeasureFormat.FormatWidth.NARROW)
	/**
	 * Formatted once per instance, one label per range value; HEIGHT_LIMITS_CM yields 250 labels
	 * starting at 50.
	 */
	override val displayedValues: Array<String> =
		limitsRange.map { measureFormat.formatMeasures(Measure(it, measureUnit)) }.toTypedArray()

	companion object {
		const val MIN_HEIGHT_CM: Int = 50
		const val MAX_HEIGHT_CM: Int = 299

		const val MIN_HEIGHT_FOOT: Int = 1
		const val MAX_HEIGHT_FOOT: Int = 9

		const val MIN_HEIGHT_INCHES: Int = 0
		const val MIN_BOTTOM_HEIGHT_INCHES: Int = 8
		const val MAX_TOP_HEIGHT_INCHES: Int = 9
		const val MAX_HEIGHT_INCHES: Int = 11

		val HEIGHT_LIMITS_CM: IntRange = IntRange(MIN_HEIGHT_CM, MAX_HEIGHT_CM)
		val HEIGHT_LIMITS_FOOT: IntRange = IntRange(MIN_HEIGHT_FOOT, MAX_HEIGHT_FOOT)
		val HEIGHT_LIMITS_INCH: IntRange = IntRange(MIN_HEIGHT_INCHES, MAX_HEIGHT_INCHES)
		val HEIGHT_BOTTOM_LIMITS_INCH: IntRange = IntRange(MIN_BOTTOM_HEIGHT_INCHES, MAX_HEIGHT_INCHES)
		val HEIGHT_TOP_LIMITS_INCH: IntRange = IntRange(MIN_HEIGHT_INCHES, MAX_TOP_HEIGHT_INCHES)

		fun createHeightInCmValues(initValue: Int): MeasureUnitHealthValues {
			return MeasureUnitHealthValues(
				limitsRange = HEIGHT_LIMITS_CM,
				preSelectedValue = initValue,
				measureUnit = MeasureUnit.CENTIMETER
			)
		}

		fun createHeightInFootValues(initValue: Int): MeasureUnitHealthValues {
			return MeasureUnitHealthValues(
				limitsRange = HEIGHT_LIMITS_FOOT,
				preSelectedValue = initValue,
				measureUnit = MeasureUnit.FOOT
			)
		}

		fun createHeightInInchValues(initValue: Int): MeasureUnitHealthValues {
			return MeasureUnitHealthValues(
				limitsRange = HEIGHT_LIMITS_INCH,
				preSelectedValue = initValue,
				measureUnit = MeasureUnit.INCH
			)
		}

		fun createHeightInInchBottomValues(initValue: Int): MeasureUnitHealthValues {
			return MeasureUnitHealthValues(
				limitsRange = HEIGHT_BOTTOM_LIMITS_INCH,
				preSelectedValue = initValue,
				measureUnit = MeasureUnit.INCH
			)
		}

		fun createHeightInInchTopValues(initValue: Int): MeasureUnitHealthValues {
			return MeasureUnitHealthValues(
				limitsRange = HEIGHT_TOP_LIMITS_INCH,
				preSelectedValue = initValue,
				measureUnit = MeasureUnit.INCH
			)
		}
	}
}
