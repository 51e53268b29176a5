package app.ixsaria.health.pickerdialog

import androidx.lifecycle.LiveData
import app.ixsaria.ui.common.ui.common.TextHolder

/**
 * Holds the UI configuration of a value picker dialog.
 *
 * @param titleResId - string resource id of dialog title text
 * @param valueDescription - [LiveData] with the text that describes the picker values
 * @param isValueDescriptionVisible - flag that indicates whether or not
 * the value description should be shown; defaults to whether [valueDescription] is set
 * @param positiveButtonTextResId - string resource id of positive button text to be displayed
 * @param positiveButtonClickAction - action for the positive button click
 */
class ValuePickerDialogUIDataKeeper(
    val titleResId: Int,
    val valueDescription: LiveData<TextHolder?>?,
    val isValueDescriptionVisible: Boolean = valueDescription != null,
    val positiveButtonTextResId: Int,
    val positiveButtonClickAction: () -> Unit,
)
