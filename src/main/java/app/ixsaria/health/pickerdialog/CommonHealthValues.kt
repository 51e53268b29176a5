/*
 * Supplies plain numeric picker data: an integer range, one label per value built once at
 * construction, and a preselected value. The companion factories fix the range for birth year,
 * whole kilograms, whole pounds or a 0 to 9 fraction digit. They pass the caller's initial value
 * through unchanged and leave any clamping to applyTo.
 */
package app.ixsaria.health.pickerdialog

import app.ixsaria.domain.extensions.calendarYear
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import java.util.Calendar
import kotlin.ranges.IntRange

class CommonHealthValues(
	override val limitsRange: IntRange,
	override val preSelectedValue: Int,
) : NumberPickerHealthValues {

	/**
	 * Label i belongs to value first + i, so WEIGHT_LIMITS_KG gives 390 labels and index 0 shows
	 * 10.
	 */
	override val displayedValues: Array<String> = limitsRange.map { it.toLocaleDependantNumber() }.toTypedArray()

	companion object {
		const val MIN_WEIGHT_KG: Int = 10
		const val MAX_WEIGHT_KG: Int = 399

		const val MIN_WEIGHT_POUNDS: Int = 22
		const val MAX_WEIGHT_POUNDS: Int = 879

		const val MIN_WEIGHT_FRACTION: Int = 0
		const val MAX_WEIGHT_FRACTION: Int = 9

		val WEIGHT_LIMITS_KG: IntRange = IntRange(MIN_WEIGHT_KG, MAX_WEIGHT_KG)
		val WEIGHT_LIMITS_POUND: IntRange = IntRange(MIN_WEIGHT_POUNDS, MAX_WEIGHT_POUNDS)
		val WEIGHT_LIMITS_FRACTION: IntRange = IntRange(MIN_WEIGHT_FRACTION, MAX_WEIGHT_FRACTION)

		const val MIN_AVAILABLE_YEAR_OF_BIRTH = 1900

		fun createYearValues(initValue: Int): CommonHealthValues {
			// The upper bound is read from a Calendar made at call time, so the range is rebuilt
			// on every call rather than fixed once.
			val limitsRange = IntRange(MIN_AVAILABLE_YEAR_OF_BIRTH, Calendar.getInstance().calendarYear)
			return CommonHealthValues(
				limitsRange = limitsRange,
				preSelectedValue = initValue
			)
		}

		fun createWeightInKgValues(initValue: Int): CommonHealthValues {
			return CommonHealthValues(
				limitsRange = WEIGHT_LIMITS_KG,
				preSelectedValue = initValue
			)
		}

		fun createWeightInPoundValues(initValue: Int): CommonHealthValues {
			return CommonHealthValues(
				limitsRange = WEIGHT_LIMITS_POUND,
				preSelectedValue = initValue
			)
		}

		fun createWeightFractionValues(initValue: Int): CommonHealthValues {
			return CommonHealthValues(
				limitsRange = WEIGHT_LIMITS_FRACTION,
				preSelectedValue = initValue
			)
		}
	}
}
