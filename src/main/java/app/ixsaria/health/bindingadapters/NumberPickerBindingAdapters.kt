/*
 * Binding adapters for the platform NumberPicker: one swaps in a list of labels and restores a
 * selection, one hands setup to NumberPickerHealthValues, and one forwards value changes to a
 * lambda.
 */
package app.ixsaria.health.bindingadapters

import android.widget.NumberPicker
import androidx.databinding.BindingAdapter
import app.ixsaria.health.pickerdialog.NumberPickerHealthValues

/**
 * Replaces the displayed values of the picker and reapplies the selected position,
 * falling back to the current value when no position is given.
 */
@BindingAdapter("customSetDisplayedValues", "setSelectedItemPosition")
fun customSetDisplayedValues(
    numberPicker: NumberPicker,
    data: List<String>?,
    selectedItemPosition: Int?
) {
    data?.let {
        // Read before the range changes, so a null position restores the index that was showing
        // before the rebind.
        val indexToReapply = selectedItemPosition ?: numberPicker.value
        // Cleared first so the old labels array, which may be shorter than the new range, is never
        // indexed while min and max change.
        numberPicker.displayedValues = null
        numberPicker.minValue = 0
        // The range maps one to one onto list indices: three labels give 0..2, so the list needs
        // at least one entry.
        numberPicker.maxValue = data.lastIndex
        numberPicker.displayedValues = data.toTypedArray()

        numberPicker.value = indexToReapply
    }
}

@BindingAdapter("numberPickerHealthValues")
fun NumberPicker.customSetDisplayedValues(healthValues: NumberPickerHealthValues?) {
    healthValues?.applyTo(this)
}

@BindingAdapter("valueUpdateListener")
fun customValueListener(numberPicker: NumberPicker, onNewValue: ((Int) -> Unit)? = null) {
    onNewValue?.let {
        numberPicker.setOnValueChangedListener { _, _, newValue ->
            onNewValue(newValue)
        }
    }
}
