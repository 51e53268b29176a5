/*
 * Defines the callback type the value picker dialog invokes when the positive button is clicked.
 */
package app.ixsaria.health.pickerdialog

/**
 * Arguments arrive as spinner position, then left and right picker values, just before the dialog
 * dismisses itself.
 */
typealias ValuePickerButtonClickListener = (spinnerPosition: Int, leftSelectedValue: Int, rightSelectedValue: Int) -> Unit
