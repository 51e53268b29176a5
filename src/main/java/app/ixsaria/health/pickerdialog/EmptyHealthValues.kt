/*
 * Stands for a picker with nothing to show; its empty labels make applyTo hide the picker.
 */
package app.ixsaria.health.pickerdialog

import kotlin.ranges.IntRange

object EmptyHealthValues : NumberPickerHealthValues {
	override val limitsRange: IntRange = IntRange.EMPTY
	override val displayedValues: Array<String> = emptyArray()
	override val preSelectedValue: Int = 0
}
