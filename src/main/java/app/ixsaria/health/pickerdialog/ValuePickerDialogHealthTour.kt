package app.ixsaria.health.pickerdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.ixsaria.health.R
import app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener
import app.ixsaria.health.databinding.PickerAlertDialogHealthTourLayoutBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.utils.ClickLiveEvent

/**
 * Alert [DialogFragment] that displays data on UI and give user ability to make some selection
 * by this dialog data.
 */
class ValuePickerDialogHealthTour : DialogFragment() {

    /**
     * Accessed only from onViewCreated onward, once onCreateView has inflated the layout this
     * binding wraps.
     */
    private val pickerAlertDialogLayoutBinding: PickerAlertDialogHealthTourLayoutBinding by rootBinding()

    /**
     * Custom live event in [ValuePickerDialogHealthTour] that triggers at positive button click
     * and can be subscribed by [androidx.lifecycle.Observer] to handle this event.
     */
    private val positiveButtonClickedLE = ClickLiveEvent()

    /**
     * [LiveData] with the list of strings to show in left [NumberPicker]
     * of [pickerAlertDialogLayoutBinding]
     */
    private var leftPickerDisplayedValues: LiveData<List<String>>? = null

    /**
     * [LiveData] that holds current selected [NumberPicker] left item position
     */
    private var selectedLeftPickerItemPositionLD: LiveData<Int>? = null

    /**
     * Invoke onLeftValueChange [NumberPicker] listener.
     */
    private var leftValueUpdate: ((Int) -> Unit)? = null

    /**
     * [LiveData] with the list of strings to show in right [NumberPicker]
     * of [pickerAlertDialogLayoutBinding]
     */
    private var rightPickerDisplayedValues: LiveData<List<String>>? = null

    /**
     * [LiveData] that holds current selected [NumberPicker] right item position
     */
    private var selectedRightPickerItemPositionLD: LiveData<Int>? = null

    /**
     * Invoke onRightValueChange [NumberPicker] listener.
     */
    private var rightValueUpdate: ((Int) -> Unit)? = null

    /**
     * String resource id of title text that displays at the top of the dialog
     */
    private var titleTextResId: Int? = null

    /**
     * [LiveData] with the text that describes the values shown in
     * [leftPickerDisplayedValues] & [rightPickerDisplayedValues]
     */
    private var valueDescription: LiveData<String>? = null

    /**
     * [Spinner] values to display in [pickerAlertDialogLayoutBinding.dialogSpinner]
     */
    private var spinnerDisplayedValues: Array<String>? = null

    /**
     * [SpinnerItemSelectedListener] to handle [AdapterView.OnItemSelectedListener.onItemSelected] event
     */
    private var spinnerItemSelectedListener: SpinnerItemSelectedListener? = null

    /**
     * Default selection of the Spinner
     */
    private var defaultSelectedItem = 0

    /**
     * String resource id of text that displays at the positive button.
     */
    private var positiveButtonTextResId: Int? = null

    /**
     * [ValuePickerButtonClickListener] invoked when [positiveButtonClickedLE] fires
     */
    private var positiveButtonClickListener: ValuePickerButtonClickListener? = null

    /**
     * Invoked when the dialog is closed without the positive button (back press or outside touch).
     */
    private var cancelListener: (() -> Unit)? = null

    /**
     * Getters read the dialog's fields on every access instead of copying them, so the binding
     * sees whatever the setters stored before it is assigned in onViewCreated. The object is not
     * observable, so setter calls made after that are not pushed to the views; configure the
     * dialog before it is shown.
     */
    private val valuePickerDialogUIData = object : ValuePickerDialogUIData {
        override val leftPickerDisplayedValues: LiveData<List<String>>?
            get() = this@ValuePickerDialogHealthTour.leftPickerDisplayedValues

        override val rightPickerDisplayedValues: LiveData<List<String>>?
            get() = this@ValuePickerDialogHealthTour.rightPickerDisplayedValues

        override val spinnerDisplayedValues: Array<String>?
            get() = this@ValuePickerDialogHealthTour.spinnerDisplayedValues

        override val valueDescription: LiveData<String>?
            get() = this@ValuePickerDialogHealthTour.valueDescription

        override val spinnerItemSelectedListener: SpinnerItemSelectedListener?
            get() = this@ValuePickerDialogHealthTour.spinnerItemSelectedListener

        override val positiveButtonClickedLE: ClickLiveEvent
            get() = this@ValuePickerDialogHealthTour.positiveButtonClickedLE

        override val positiveButtonTextResId: Int?
            get() = this@ValuePickerDialogHealthTour.positiveButtonTextResId

        override val titleResId: Int?
            get() = this@ValuePickerDialogHealthTour.titleTextResId

        override val selectedLeftPickerItemPositionLD: LiveData<Int>?
            get() = this@ValuePickerDialogHealthTour.selectedLeftPickerItemPositionLD

        override val selectedRightPickerItemPositionLD: LiveData<Int>?
            get() = this@ValuePickerDialogHealthTour.selectedRightPickerItemPositionLD

        override val defaultSelection: Int
            get() = this@ValuePickerDialogHealthTour.defaultSelectedItem

        override val leftValueUpdate: ((Int) -> Unit)?
            get() = this@ValuePickerDialogHealthTour.leftValueUpdate

        override val rightValueUpdate: ((Int) -> Unit)?
            get() = this@ValuePickerDialogHealthTour.rightValueUpdate
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.picker_alert_dialog_health_tour_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer registered below is bound to viewLifecycleOwner, so it is dropped when the
        // view is destroyed and registered again if the view is recreated.
        super.onViewCreated(view, savedInstanceState)

        // Set UI data in binding obj
        pickerAlertDialogLayoutBinding.pickerDialogUIData = valuePickerDialogUIData

        // Subscribe to positiveButtonClickLE
        positiveButtonClickedLE.observe(viewLifecycleOwner) {
            // Values are read from the widgets at click time, so they reflect what the user
            // scrolled to, not the initial positions from the position LiveData.
            // NumberPicker.value is passed, not a list index, so it matches a position only when
            // the picker's minimum is zero.
            with(pickerAlertDialogLayoutBinding) {
                positiveButtonClickListener?.invoke(
                    dialogSpinner.selectedItemPosition,
                    leftSideNp.value,
                    rightSideNp.value,
                )
            }
            // Dismissal follows the callback: with no listener the click only closes the dialog,
            // and a listener that throws leaves it open.
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    /**
     * Set the listener invoked when the dialog is closed without confirming.
     */
    fun setCancelListener(listener: () -> Unit): ValuePickerDialogHealthTour {
        this.cancelListener = listener
        return this
    }

    /**
     * Builder-style like the setters below; passing false makes back presses and outside touches
     * leave the dialog open.
     */
    fun isCancellable(isCancellable: Boolean): ValuePickerDialogHealthTour {
        this.apply {
            setCancelable(isCancellable)
        }
        return this
    }

    /**
     * Method for configuring [pickerAlertDialogLayoutBinding.leftSideNp]
     *
     * @param values - list of string values to be displayed in left [NumberPicker] view
     * @param selectedItemPositionLD - [LiveData] that holds current
     * selected [NumberPicker] left item position
     *
     *
     * @return - instance of the same [ValuePickerDialogHealthTour]
     * with left [NumberPicker] view configured
     */
    fun setLeftPickerDisplayedValues(
        values: LiveData<List<String>>,
        selectedItemPositionLD: LiveData<Int>? = null,
        leftListener: ((Int) -> Unit)? = null,
    ): ValuePickerDialogHealthTour {
        // Each call overwrites all three fields, so omitting selectedItemPositionLD or
        // leftListener clears any value set by an earlier call.
        this.apply {
            this.leftPickerDisplayedValues = values
            this.selectedLeftPickerItemPositionLD = selectedItemPositionLD
            this.leftValueUpdate = leftListener
        }
        return this
    }

    /**
     * Method for configuring [pickerAlertDialogLayoutBinding.rightSideNp]
     *
     * @param values - list of string values to be displayed in right [NumberPicker] view
     * @param selectedItemPositionLD - [LiveData] that holds current
     * selected [NumberPicker] right item position
     *
     * @return - instance of the same [ValuePickerDialogHealthTour]
     * with right [NumberPicker] view configured
     */
    fun setRightPickerDisplayedValues(
        values: LiveData<List<String>>,
        selectedItemPositionLD: LiveData<Int>? = null,
        rightListener: ((Int) -> Unit)? = null,
    ): ValuePickerDialogHealthTour {
        // Same overwrite rule as the left picker: omitted arguments reset the position LiveData
        // and rightListener to null.
        this.apply {
            this.rightPickerDisplayedValues = values
            this.selectedRightPickerItemPositionLD = selectedItemPositionLD
            this.rightValueUpdate = rightListener
        }
        return this
    }

    /**
     * Set dialog title.
     *
     * @param titleResId - string resource id of dialog title text
     *
     * @return - instance of the same [ValuePickerDialogHealthTour]
     * with configured [titleTextResId]
     */
    fun setTitle(@StringRes titleResId: Int): ValuePickerDialogHealthTour {
        // Until this is called, titleResId in the UI data is null.
        this.apply {
            this.titleTextResId = titleResId
        }
        return this
    }

    /**
     * Method for configuring the value description.
     *
     * @param description - [LiveData] with the text that describes the values shown in
     * [leftPickerDisplayedValues] & [rightPickerDisplayedValues]
     *
     * @return - instance of the same [ValuePickerDialogHealthTour]
     * with [valueDescription] configured
     */
    fun setValueDescription(description: LiveData<String>): ValuePickerDialogHealthTour {
        this.apply {
            this.valueDescription = description
        }
        return this
    }

    /**
     * Method for configuring Spinner.
     *
     * @param values - array of string values to be displayed in Spinner
     * @param listener - listener for onItemSelected() events
     * @param defaultSelection - default selected Spinner position
     *
     * @return - instance of the same [ValuePickerDialogHealthTour] with Spinner configured
     */
    fun setSpinnerValues(
        values: Array<String>,
        listener: SpinnerItemSelectedListener? = null,
        defaultSelection: Int = 0,
    ): ValuePickerDialogHealthTour {
        // Omitted arguments are reset, not kept: calling with values only sets the listener to
        // null and the selection back to 0. defaultSelection is not checked against values.size.
        this.apply {
            this.spinnerDisplayedValues = values
            this.spinnerItemSelectedListener = listener
            this.defaultSelectedItem = defaultSelection
        }
        return this
    }

    /**
     * Set alert [DialogFragment] positive button config.
     *
     * @param textResId - string resource id of positive button text to be displayed
     * @param valuePickerButtonClickListener - [ValuePickerButtonClickListener] invoked
     * when [positiveButtonClickedLE] fires
     *
     * @return - instance of the same [ValuePickerDialogHealthTour]
     * with [positiveButtonTextResId] & [positiveButtonClickListener] configured
     */
    fun setPositiveButton(
        @StringRes textResId: Int,
        valuePickerButtonClickListener: ValuePickerButtonClickListener? = null,
    ): ValuePickerDialogHealthTour {
        // Omitting the listener replaces an earlier one with null, leaving the button to only
        // dismiss.
        this.apply {
            this.positiveButtonTextResId = textResId
            this.positiveButtonClickListener = valuePickerButtonClickListener
        }
        return this
    }
}
