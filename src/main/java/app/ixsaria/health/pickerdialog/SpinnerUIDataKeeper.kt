/*
 * Holds what a spinner needs: its integer items, a selection callback, the initial selection and
 * whether to show it.
 */
package app.ixsaria.health.pickerdialog

class SpinnerUIDataKeeper(
	val spinnerDisplayedValues: List<Int>,
	val spinnerItemSelectedListener: (Int) -> Unit,
	val defaultSelection: Int,
	val isVisible: Boolean = spinnerDisplayedValues.isNotEmpty(),
) {

	companion object {
		/**
		 * Empty items make it invisible, and its listener ignores every selection.
		 */
		val HIDDEN_SPINNER = SpinnerUIDataKeeper(
			spinnerDisplayedValues = emptyList(),
			spinnerItemSelectedListener = { _ -> },
			defaultSelection = 0
		)
	}
}
