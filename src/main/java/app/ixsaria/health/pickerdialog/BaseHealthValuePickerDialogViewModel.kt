/*
 * Base ViewModel for a dialog where the user picks a health value with a number picker and
 * switches between imperial and metric with a spinner. Subclasses supply the picker data, the
 * texts and the base-unit value. This class keeps the current system in measurementSystemLD and
 * the last confirmed value in confirmedHealthValueLD, which, together with refreshTriggerLD,
 * drives the displayed text. Spinner picks only change measurementSystemLD, and nothing counts as
 * confirmed until the dialog's positive button runs onSelectionConfirmed.
 */
package app.ixsaria.health.pickerdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.aggregates.health.MeasurementSystemAggregateUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.extensions.takeIfSupportedOrEnglish
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import java.util.Locale

internal abstract class BaseHealthValuePickerDialogViewModel(
    private val measurementSystemAggregateUseCase: MeasurementSystemAggregateUseCase,
    private val getUserHealthProfileUseCase: GetUserHealthProfileUseCase
) : ViewModel(), HealthValuePickerDialogViewModel {

    /**
     * Spinner positions are list indexes. createSpinnerDisplayedValues, setMeasurementSystem and
     * toSpinnerPosition must agree on 0 for imperial and 1 for metric.
     */
    companion object {
        const val SPINNER_IMPERIAL_POSITION = 0
        const val SPINNER_METRIC_POSITION = 1
        const val SUPPORTED_MEASUREMENT_SYSTEM_COUNT = 2
    }

    /**
     * Starts from the device locale through takeIfSupportedOrEnglish, and refreshLocale replaces
     * it.
     */
    protected var locale: Locale = Locale.getDefault().takeIfSupportedOrEnglish()

    protected val measurementSystemLD = MutableLiveData<MeasurementSystem?>()

    /**
     * Holds only the last confirmed value; picker movements don't touch it until
     * onSelectionConfirmed.
     */
    protected val confirmedHealthValueLD = MutableLiveData<ConfirmedHealthValue?>()

    /**
     * Its Unit value is ignored. Setting it only makes the mediator below rebuild the displayed
     * text, for example after a locale change.
     */
    protected val refreshTriggerLD = MutableLiveData<Unit>()

    override val hideNumberPickerLE = ClickLiveEvent()

    val showNumberPickerLE = ClickLiveEvent()
    val onSelectionConfirmedLE = LiveEvent<ConfirmedHealthValue?>()
    val confirmedDisplayedValueLD: LiveData<TextHolder?>

    /**
     * Starts true, so no invalid state shows before the first confirmation.
     */
    private val _isConfirmedValueValidLD = MutableLiveData(true)
    val isConfirmedValueValidLD: LiveData<Boolean> = _isConfirmedValueValidLD

    init {
        // As with any MediatorLiveData, the sources are observed only while
        // confirmedDisplayedValueLD itself has an active observer.
        confirmedDisplayedValueLD = MediatorLiveData<TextHolder?>().apply {
            addSources(confirmedHealthValueLD, refreshTriggerLD) { confirmedHealthValue, _ ->
                value =
                    if (confirmedHealthValue?.valueInBaseUnit == null)
                        // Both a null ConfirmedHealthValue and a null value inside it select the
                        // empty text, which is given the system when one is known.
                        getEmptyDisplayedValue(confirmedHealthValue?.measurementSystem)
                    else
                        getDisplayedValue(confirmedHealthValue.measurementSystem)
            }
        }
    }

    //region Actions

    fun onValueCellClicked() {
        // Uses plain let rather than ?.let, so the null case is handled as well.
        confirmedHealthValueLD.value.let {
            if (it == null) {
                // Nothing has been confirmed yet, so this triggers a recompute to keep the empty
                // text current.
                refreshTriggerLD.value = Unit
            } else {
                // Reopening throws away unconfirmed picker and spinner changes by restoring the
                // last confirmed value and its system.
                resetPickerValueToConfirmedData(it)
                measurementSystemLD.value = it.measurementSystem
            }
        }

        showNumberPickerLE.fireEvent()
    }

    fun refreshLocale(newLocale: Locale) {
        // An equal locale is skipped. onLocaleChanged runs before the trigger so that
        // getDisplayedValue already sees the subclass's updated state.
        if (newLocale != locale) {
            locale = newLocale
            onLocaleChanged(newLocale)
            refreshTriggerLD.value = Unit
        }
    }

    //endregion

    //region Setup

    protected suspend fun initUserHealthProfileData() {
        val healthMeasurementSystem = measurementSystemAggregateUseCase
            .getHealthMeasurementSystemUseCase.invoke()

        // A null from the subclass falls back to the system-wide measurement system.
        val measurementSystem = extractMeasurementSystem(healthMeasurementSystem)
            ?: measurementSystemAggregateUseCase.getSystemMeasurementSystemUseCase.invoke()

        // postValue works from a background caller but updates later, so measurementSystem is
        // passed on directly instead of being read back from the LiveData.
        measurementSystemLD.postValue(measurementSystem)

        val userHealthProfile = getUserHealthProfileUseCase.invoke()
        onHealthProfileDataReceived(userHealthProfile, measurementSystem)
    }

    //endregion

    //region Actions handlers

    private fun setMeasurementSystem(selectedItemPosition: Int) {
        // Position 0 gives IMPERIAL; 1 and any other position give METRIC.
        measurementSystemLD.value = when (selectedItemPosition) {
            SPINNER_IMPERIAL_POSITION -> MeasurementSystem.IMPERIAL
            else -> MeasurementSystem.METRIC
        }
    }

    private fun onSelectionConfirmed() {
        // With no known system, such as before the posted value arrives, confirming does nothing
        // and the picker stays shown.
        val measurementSystem = measurementSystemLD.value ?: return
        // valueInBaseUnit is read from the subclass at this moment, so it reflects the subclass's
        // current state.
        val newConfirmedHealthValue =
            ConfirmedHealthValue(valueInBaseUnit, measurementSystem
        )

        // The stored value comes first because it drives the displayed text, followed by the
        // one-shot event, the validity check and, last, hiding the picker.
        confirmedHealthValueLD.value = newConfirmedHealthValue
        onSelectionConfirmedLE.value = newConfirmedHealthValue

        _isConfirmedValueValidLD.value = validateBaseUnit(newConfirmedHealthValue.valueInBaseUnit)
        hideNumberPickerLE.fireEvent()
    }

    //endregion

    //region UIDataKeeper creation

    private fun createSpinnerDisplayedValues(): List<Int> =
        (0 until SUPPORTED_MEASUREMENT_SYSTEM_COUNT).map {
            // The index equals the spinner position, so with a count of 2 only the imperial and
            // metric labels are produced.
            when (it) {
                SPINNER_IMPERIAL_POSITION -> spinnerImperialItemResId
                SPINNER_METRIC_POSITION -> spinnerMetricItemResId
                else -> R.string.empty_string_stub
            }
        }

    /**
     * Null maps to position 0, just like IMPERIAL.
     */
    private fun toSpinnerPosition(measurementSystem: MeasurementSystem?): Int =
        when (measurementSystem) {
            MeasurementSystem.METRIC -> SPINNER_METRIC_POSITION
            else -> SPINNER_IMPERIAL_POSITION
        }

    /**
     * The spinner's starting position is read from measurementSystemLD at call time. If the posted
     * system hasn't arrived yet, it is null and the spinner starts on imperial.
     */
    override fun createSpinnerUIManager(): SpinnerUIDataKeeper =
        SpinnerUIDataKeeper(
            createSpinnerDisplayedValues(),
            { setMeasurementSystem(it) },
            toSpinnerPosition(measurementSystemLD.value)
        )

    /**
     * Picker changes go back to the subclass through onSignificantValueUpdated and
     * onFractionValueUpdated.
     */
    override fun createNumberPickerUIDataKeeper(): NumberPickerUIDataKeeper =
        NumberPickerUIDataKeeper(
            significantValuesLD, { onSignificantValueUpdated(it) },
            fractionValuesLD, { onFractionValueUpdated(it) }
        )

    /**
     * The positive button confirms the selection through onSelectionConfirmed.
     */
    override fun createValuePickerDialogUIDataKeeper(): ValuePickerDialogUIDataKeeper =
        ValuePickerDialogUIDataKeeper(
            titleResId,
            valueDescriptionLD,
            isValueDescriptionVisible,
            R.string.setup_calories_dob_dialog_positive_button,
        ) { onSelectionConfirmed() }

    //endregion

    //region Abstract interface

    protected abstract val valueInBaseUnit: Double

    protected abstract val significantValuesLD: LiveData<NumberPickerHealthValues>
    protected abstract val fractionValuesLD: LiveData<NumberPickerHealthValues>
    /**
     * Nullable, so a subclass may supply no description source at all.
     */
    protected abstract val valueDescriptionLD: LiveData<TextHolder?>?
    protected abstract val titleResId: Int
    protected abstract val isValueDescriptionVisible: Boolean
    protected abstract val spinnerImperialItemResId: Int
    protected abstract val spinnerMetricItemResId: Int

    protected abstract fun getDisplayedValue(measurementSystem: MeasurementSystem): TextHolder?
    protected abstract fun getEmptyDisplayedValue(measurementSystem: MeasurementSystem?): TextHolder?

    protected abstract fun extractMeasurementSystem(
        healthMeasurementSystem: HealthMeasurementSystem
    ): MeasurementSystem?

    protected abstract fun resetPickerValueToConfirmedData(
        confirmedHealthValue: ConfirmedHealthValue
    )

    protected abstract fun onFractionValueUpdated(selectedValue: Int)
    protected abstract fun onHealthProfileDataReceived(
        userProfile: UserHealthProfile, measurementSystem: MeasurementSystem
    )
    protected abstract fun onLocaleChanged(newLocale: Locale)
    protected abstract fun onSignificantValueUpdated(selectedValue: Int)

    /**
     * Receives the confirmed base-unit value, and its result becomes isConfirmedValueValidLD.
     */
    protected abstract fun validateBaseUnit(confirmedBaseUnit: Double?): Boolean

    //endregion

    //region Models

    internal data class ConfirmedHealthValue(
        val valueInBaseUnit: Double?,
        val measurementSystem: MeasurementSystem
    )

    //endregion
}
