/*
 * Runs a height picker dialog that shows feet and inches for imperial units or centimetres for
 * metric units. A HeightSelectionHelper holds the current selection: the two picker lists and the
 * formatted text are all rebuilt from it, and each user pick is written back to it. When profile
 * data arrives, the stored height is posted as the confirmed value and also seeds the helper. If
 * the profile has no height, the helper starts at a default. Results leave in centimetres through
 * valueInBaseUnit, whatever unit system is showing.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.aggregates.health.MeasurementSystemAggregateUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.health.pickerdialog.BaseHealthValuePickerDialogViewModel
import app.ixsaria.health.pickerdialog.EmptyHealthValues
import app.ixsaria.health.pickerdialog.MeasureUnitHealthValues
import app.ixsaria.health.pickerdialog.NumberPickerHealthValues
import app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers.HeightSelectionHelper
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.ui.common.TextHolder
import app.ixsaria.ui.common.ui.common.TextHolder.AndroidResource
import app.ixsaria.ui.common.ui.common.TextHolder.AndroidResourceWithStringResArgs
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * heightSelectionHelper is the only mutable selection state here, so it must be updated before any
 * picker list is rebuilt from it.
 */
internal class ProfileHeightViewModel @Inject constructor(
    measurementSystemAggregateUseCase: MeasurementSystemAggregateUseCase,
    getUserHealthProfileUseCase: GetUserHealthProfileUseCase,
    ioDispatcher: CoroutineDispatcher,
    private val heightSelectionHelper: HeightSelectionHelper
) : BaseHealthValuePickerDialogViewModel(
    measurementSystemAggregateUseCase,
    getUserHealthProfileUseCase
) {

    @StringRes
    override val titleResId: Int = R.string.setup_calories_weightandheight_height_field_placeholder

    @StringRes
    override val spinnerImperialItemResId: Int = R.string.calories_spinner_selection_ft

    @StringRes
    override val spinnerMetricItemResId: Int = R.string.calories_spinner_selection_cm

    override val isValueDescriptionVisible: Boolean = false

    override val valueDescriptionLD: LiveData<TextHolder?>? = null

    override val significantValuesLD: LiveData<NumberPickerHealthValues> =
        MediatorLiveData<NumberPickerHealthValues>().apply {
            // Either source firing rebuilds the list from the helper's current selection, so
            // refreshTriggerLD can force a rebuild without a change of unit system; a null unit
            // system falls to the else branch and yields EmptyHealthValues.
            addSources(measurementSystemLD, refreshTriggerLD) { measurementSystem, _ ->
                value = when (measurementSystem) {
                    MeasurementSystem.IMPERIAL -> heightSelectionHelper.toFeetValues()
                    MeasurementSystem.METRIC -> heightSelectionHelper.toCmValues()
                    else -> EmptyHealthValues
                }
            }
        }

    /**
     * Only imperial needs a second picker; in metric the fraction picker gets EmptyHealthValues
     * because centimetres have no fractional part here.
     */
    private val _rightValuesLD = MediatorLiveData<NumberPickerHealthValues>().apply {
        addSources(measurementSystemLD, refreshTriggerLD) { measurementSystem, _ ->
            value = when (measurementSystem) {
                MeasurementSystem.IMPERIAL -> heightSelectionHelper.toInchesValues()
                else -> EmptyHealthValues
            }
        }
    }

    override val fractionValuesLD: LiveData<NumberPickerHealthValues> = _rightValuesLD

    init {
        viewModelScope.launch(ioDispatcher) {
            initUserHealthProfileData()
        }
    }

    /**
     * The helper is updated first, because the inch list that follows depends on the new foot
     * value.
     */
    override fun onSignificantValueUpdated(selectedValue: Int) {
        when (measurementSystemLD.value) {
            MeasurementSystem.IMPERIAL -> heightSelectionHelper.onFeetSelected(selectedValue)
            MeasurementSystem.METRIC -> heightSelectionHelper.onCmSelected(selectedValue)
            null -> Unit
        }

        // Changing feet can move the inch bounds, for example when moving to 1 ft or 9 ft, so the
        // inch list is rebuilt; takeIf skips posting a list equal to the current one, which saves
        // a redundant observer update.
        if (measurementSystemLD.value == MeasurementSystem.IMPERIAL) {
            val inchesHealthValues = heightSelectionHelper.toInchesValues().takeIf { it != fractionValuesLD.value }

            inchesHealthValues?.let { _rightValuesLD.value = it }
        }
    }

    /**
     * Inch picks are ignored outside imperial, where the fraction picker is empty.
     */
    override fun onFractionValueUpdated(selectedValue: Int) {
        if (measurementSystemLD.value == MeasurementSystem.IMPERIAL) {
            heightSelectionHelper.onInchesSelected(selectedValue)
        }
    }

    override fun resetPickerValueToConfirmedData(confirmedHealthValue: ConfirmedHealthValue) {
        // The confirmed value is in centimetres and is truncated by toInt, so 175.9 selects 175; a
        // null value leaves the current selection unchanged.
        confirmedHealthValue.valueInBaseUnit?.let { heightInCm ->
            heightSelectionHelper.onCmSelected(heightInCm.toInt())
        }
    }

    override val valueInBaseUnit: Double get() = heightSelectionHelper.selectedCm.toDouble()

    override fun extractMeasurementSystem(healthMeasurementSystem: HealthMeasurementSystem): MeasurementSystem? {
        return healthMeasurementSystem.heightMeasurementSystem
    }

    override fun onHealthProfileDataReceived(
        userProfile: UserHealthProfile,
        measurementSystem: MeasurementSystem
    ) {
        // A missing height is posted as a null confirmed value, but the pickers still start at
        // DEFAULT_HEIGHT_CM, so the dialog opens on 174 cm rather than on an empty picker.
        val heightCm = userProfile.heightCentimeters
        confirmedHealthValueLD.postValue(
            ConfirmedHealthValue(heightCm, measurementSystem)
        )
        heightSelectionHelper.onCmSelected(heightCm?.toInt() ?: DEFAULT_HEIGHT_CM)
    }

    /**
     * With no value, the placeholder follows the unit format: imperial fills both the feet and the
     * inch slots with the default text, metric fills its single slot, and an unknown system shows
     * the default text on its own.
     */
    override fun getEmptyDisplayedValue(measurementSystem: MeasurementSystem?): AndroidResourceWithStringResArgs {
        return when (measurementSystem) {
            null -> {
                AndroidResourceWithStringResArgs(
                    R.string.healthdashboard_metric_defaultvalue
                )
            }

            MeasurementSystem.IMPERIAL -> {
                AndroidResourceWithStringResArgs(
                    R.string.setup_calories_weightandheight_height_field_imperial_format_android,
                    R.string.healthdashboard_metric_defaultvalue,
                    R.string.healthdashboard_metric_defaultvalue
                )
            }

            MeasurementSystem.METRIC -> {
                AndroidResourceWithStringResArgs(
                    R.string.personaldetails_healthprofile_height_text,
                    R.string.healthdashboard_metric_defaultvalue
                )
            }
        }
    }

    override fun getDisplayedValue(measurementSystem: MeasurementSystem): AndroidResource = getDisplayedHeight(
        measurementSystem
    )

    override fun validateBaseUnit(confirmedBaseUnit: Double?): Boolean = validateHeightInCm(confirmedBaseUnit)

    private fun getDisplayedHeight(measurementSystem: MeasurementSystem): AndroidResource {
        return when (measurementSystem) {
            MeasurementSystem.IMPERIAL -> heightSelectionHelper.formatFeetAndInches()
            MeasurementSystem.METRIC -> heightSelectionHelper.formatCm()
        }
    }

    /**
     * Both numbers go through toLocaleDependantNumber, so the digits follow the locale while the
     * unit text comes from the format string.
     */
    private fun HeightSelectionHelper.formatFeetAndInches(): AndroidResource {
        return AndroidResource(
            R.string.setup_calories_weightandheight_height_field_imperial_format_android,
            listOf(
                selectedFeet.toLocaleDependantNumber(),
                selectedInches.toLocaleDependantNumber()
            )
        )
    }

    private fun HeightSelectionHelper.formatCm(): AndroidResource {
        return AndroidResource(
            R.string.personaldetails_healthprofile_height_text,
            listOf(selectedCm.toLocaleDependantNumber())
        )
    }

    private fun HeightSelectionHelper.toCmValues(): MeasureUnitHealthValues {
        return MeasureUnitHealthValues.createHeightInCmValues(selectedCm)
    }

    private fun HeightSelectionHelper.toFeetValues(): MeasureUnitHealthValues {
        return MeasureUnitHealthValues.createHeightInFootValues(selectedFeet)
    }

    // At 1 ft and 9 ft the inch picker is limited to the allowed height range
    private fun HeightSelectionHelper.toInchesValues(): NumberPickerHealthValues {
        return when (selectedFeet) {
            1 -> toInchesBottomValues()
            9 -> toInchesTopValues()
            else -> MeasureUnitHealthValues.createHeightInInchValues(selectedInches)
        }
    }

    /**
     * The inch value is clamped into the bottom range before the list is built, so the picker's
     * selected item and the helper's stored inches stay equal; at other foot values no clamping
     * happens.
     */
    private fun HeightSelectionHelper.toInchesBottomValues(): NumberPickerHealthValues {
        onInchesSelected(selectedInches.coerceIn(MeasureUnitHealthValues.HEIGHT_BOTTOM_LIMITS_INCH))
        return MeasureUnitHealthValues.createHeightInInchBottomValues(selectedInches)
    }

    /**
     * Same as the bottom case, but against the top range, so 9 ft cannot be paired with an inch
     * value above the allowed maximum.
     */
    private fun HeightSelectionHelper.toInchesTopValues(): NumberPickerHealthValues {
        onInchesSelected(selectedInches.coerceIn(MeasureUnitHealthValues.HEIGHT_TOP_LIMITS_INCH))
        return MeasureUnitHealthValues.createHeightInInchTopValues(selectedInches)
    }

    /**
     * Locale changes need no handling in this dialog; the formatted text is built on each call to
     * getDisplayedValue.
     */
    override fun onLocaleChanged(newLocale: Locale) = Unit

    companion object {

        /**
         * Used only when the profile has no stored height, in centimetres.
         */
        const val DEFAULT_HEIGHT_CM = 174
    }
}
