package app.ixsaria.health.pickerdialog

import androidx.lifecycle.LiveData
import app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener
import app.ixsaria.ui.common.utils.ClickLiveEvent

/**
 * Read-only view of the picker dialog's configuration for the layout binding. Every nullable
 * member stays null when the matching setter on ValuePickerDialogHealthTour was never called, and
 * defaultSelection is then 0. That implementation returns the current field values on each read
 * rather than a snapshot taken at construction.
 */
interface ValuePickerDialogUIData {
    /**
     * [LiveData] with the list of strings to show in left [NumberPicker]
     */
    val leftPickerDisplayedValues: LiveData<List<String>>?

    /**
     * Invoke onLeftValueChange [NumberPicker] listener.
     */
    val leftValueUpdate: ((Int) -> Unit)?

    /**
     * [LiveData] with the list of strings to show in right [NumberPicker]
     */
    val rightPickerDisplayedValues: LiveData<List<String>>?

    /**
     * Invoke onRightValueChange [NumberPicker] listener.
     */
    val rightValueUpdate: ((Int) -> Unit)?

    /**
     * [LiveData] with the text that describes the values shown in
     * [leftPickerDisplayedValues] & [rightPickerDisplayedValues]
     */
    val valueDescription: LiveData<String>?

    /**
     * [Spinner] values to display in the dialog spinner
     */
    val spinnerDisplayedValues: Array<String>?

    /**
     * Callback that observes [android.widget.AdapterView.OnItemSelectedListener.onItemSelected]
     */
    val spinnerItemSelectedListener: SpinnerItemSelectedListener?

    /**
     * Custom live event that triggers at positive button click
     * and can be subscribed by [androidx.lifecycle.Observer] to handle this event.
     */
    val positiveButtonClickedLE: ClickLiveEvent

    /**
     * String resource id of text that displays at the positive button.
     */
    val positiveButtonTextResId: Int?

    /**
     * String resource id of title text that displays at the top of the dialog
     */
    val titleResId: Int?

    /**
     * [LiveData] that holds current selected [NumberPicker] left item position
     */
    val selectedLeftPickerItemPositionLD: LiveData<Int>?

    /**
     * [LiveData] that holds current selected [NumberPicker] right item position
     */
    val selectedRightPickerItemPositionLD: LiveData<Int>?

    /**
     * Spinner default selection value
     */
    val defaultSelection: Int
}
