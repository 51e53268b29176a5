/*
 * Offers the twelve months by their localized full standalone names, using the label indices
 * themselves as picker values.
 */
package app.ixsaria.health.pickerdialog

import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import kotlin.ranges.IntRange

class MonthHealthValues(
	override val displayedValues: Array<String>,
	override val preSelectedValue: Int,
) : NumberPickerHealthValues {
	/**
	 * Values are zero-based indices 0..11, so a preSelectedValue of 0 selects January, not 1.
	 */
	override val limitsRange: IntRange = displayedValues.indices

	companion object {
		fun createDefault(initValue: Int): MonthHealthValues {
			val locale = Locale.getDefault().takeIfSupportedOrEnglish()
			val displayedValues = Month
				.entries
				.map { it.getDisplayName(TextStyle.FULL_STANDALONE, locale) }
				.toTypedArray()
			return MonthHealthValues(
				displayedValues = displayedValues,
				preSelectedValue = initValue
			)
		}
	}
}
