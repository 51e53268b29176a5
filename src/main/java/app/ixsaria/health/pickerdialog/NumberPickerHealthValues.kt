/*
 * Describes the values one picker shows and pushes them onto an Android NumberPicker in a fixed
 * order.
 */
package app.ixsaria.health.pickerdialog

import android.view.View
import android.widget.NumberPicker
import kotlin.ranges.IntRange

interface NumberPickerHealthValues {
	val limitsRange: IntRange
	val displayedValues: Array<String>
	val preSelectedValue: Int

	fun applyTo(numberPicker: NumberPicker) {
		// Reset first so changing min/max does not conflict with the previous labels
		numberPicker.displayedValues = null
		// EmptyHealthValues lands here, so its empty range is never handed to the picker.
		if (displayedValues.isEmpty()) {
			numberPicker.visibility = View.GONE
		} else {
			numberPicker.visibility = View.VISIBLE
			numberPicker.minValue = limitsRange.first
			numberPicker.maxValue = limitsRange.last
			// Out-of-range presets are clamped, so 5 against 10..399 becomes 10.
			numberPicker.value = preSelectedValue.coerceIn(limitsRange)
			numberPicker.displayedValues = displayedValues
		}
	}
}
