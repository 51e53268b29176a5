/*
 * Drives a weight picker dialog on top of a shared health-value picker base that supplies the
 * measurement system, a refresh trigger, the confirmed value and the locale. On creation it loads
 * the user's health profile on the IO dispatcher, then seeds a WeightSelectionHelper with the
 * saved kilograms or a default. Picker wheel lists are rebuilt from the helper whenever the unit
 * or refresh trigger emits, and wheel changes are routed back into the helper for the current
 * unit. The helper's kilogram value is the base unit handed to the parent, and display text is
 * produced with a locale-aware formatter that is replaced when the locale changes.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.usecases.aggregates.health.MeasurementSystemAggregateUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import app.ixsaria.health.pickerdialog.BaseHealthValuePickerDialogViewModel
import app.ixsaria.health.pickerdialog.CommonHealthValues
import app.ixsaria.health.pickerdialog.EmptyHealthValues
import app.ixsaria.health.pickerdialog.NumberPickerHealthValues
import app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers.WeightSelectionHelper
import app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers.setWeightInKg
import app.ixsaria.ui.common.extensions.addSources
import app.ixsaria.ui.common.ui.common.TextHolder
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Kilograms are the base unit here whichever unit the user sees; pounds exist only as the helper's
 * alternate view of the same selection.
 */
internal class ProfileWeightViewModel @Inject constructor(
    measurementSystemAggregateUseCase: MeasurementSystemAggregateUseCase,
    getUserHealthProfileUseCase: GetUserHealthProfileUseCase,
    ioDispatcher: CoroutineDispatcher,
    private val weightSelectionHelper: WeightSelectionHelper,
) : BaseHealthValuePickerDialogViewModel(
    measurementSystemAggregateUseCase,
    getUserHealthProfileUseCase
) {

    /**
     * Built from the base class's locale at construction and replaced in onLocaleChanged, so
     * formatting follows the latest locale.
     */
    private var weightNumberFormat: NumberFormat = createNumberFormat(locale)

    override val titleResId: Int = R.string.setup_calories_weightandheight_weight_field_placeholder
    override val spinnerImperialItemResId: Int = R.string.calories_spinner_selection_lbs
    override val spinnerMetricItemResId: Int = R.string.calories_spinner_selection_kg
    override val isValueDescriptionVisible: Boolean = true

    /**
     * A null unit (profile not yet loaded) shows the generic placeholder instead of a unit label.
     */
    override val valueDescriptionLD: LiveData<TextHolder?> = measurementSystemLD.map { measurementSystem ->
        when (measurementSystem) {
            MeasurementSystem.IMPERIAL -> TextHolder.AndroidResource(R.string.setup_calories_weightandheight_lbs_unit)
            MeasurementSystem.METRIC -> TextHolder.AndroidResource(R.string.setup_calories_weightandheight_kg_unit)
            null -> TextHolder.AndroidResource(R.string.healthdashboard_metric_defaultvalue)
        }
    }

    /**
     * Both sources feed one callback; the refresh value itself is ignored and only forces the list
     * to be rebuilt from the helper's current selection.
     */
    override val significantValuesLD: LiveData<NumberPickerHealthValues> = MediatorLiveData<NumberPickerHealthValues>().apply {
        addSources(
            measurementSystemLD,
            refreshTriggerLD
        ) { unit, _ ->
            value = when (unit) {
                MeasurementSystem.IMPERIAL -> weightSelectionHelper.toPoundsValues()
                MeasurementSystem.METRIC -> weightSelectionHelper.toKgValues()
                null -> EmptyHealthValues
            }
        }
    }

    /**
     * Same rebuild rule as the significant list, so both wheels switch unit together.
     */
    override val fractionValuesLD: LiveData<NumberPickerHealthValues> = MediatorLiveData<NumberPickerHealthValues>().apply {
        addSources(measurementSystemLD, refreshTriggerLD) { unit, _ ->
            value = when (unit) {
                MeasurementSystem.IMPERIAL -> weightSelectionHelper.toPoundsFractionsValues()
                MeasurementSystem.METRIC -> weightSelectionHelper.toKgFractionsValues()
                null -> EmptyHealthValues
            }
        }
    }

    /**
     * Loading runs off the main thread, which is why the profile callback uses postValue rather
     * than setting values directly.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            initUserHealthProfileData()
        }
    }

    /**
     * A selection made before the unit is known is dropped rather than guessed into either unit.
     */
    override fun onSignificantValueUpdated(selectedValue: Int) {
        when (measurementSystemLD.value) {
            MeasurementSystem.IMPERIAL -> weightSelectionHelper.onPoundsSelected(selectedValue)
            MeasurementSystem.METRIC -> weightSelectionHelper.onKgSelected(selectedValue)
            null -> Unit
        }
    }

    override fun onFractionValueUpdated(selectedValue: Int) {
        when (measurementSystemLD.value) {
            MeasurementSystem.IMPERIAL -> weightSelectionHelper.onPoundsFractionSelected(selectedValue)
            MeasurementSystem.METRIC -> weightSelectionHelper.onKgFractionSelected(selectedValue)
            null -> Unit
        }
    }

    /**
     * A null confirmed value leaves the helper's current selection untouched.
     */
    override fun resetPickerValueToConfirmedData(confirmedHealthValue: ConfirmedHealthValue) {
        confirmedHealthValue.valueInBaseUnit?.let { weightSelectionHelper.setWeightInKg(it) }
    }

    override val valueInBaseUnit: Double get() = weightSelectionHelper.selectedWeightKg

    override fun extractMeasurementSystem(healthMeasurementSystem: HealthMeasurementSystem): MeasurementSystem? = healthMeasurementSystem.weightMeasurementSystem

    /**
     * The confirmed value keeps a missing weight as null, while the picker still gets
     * DEFAULT_WEIGHT_KG so the wheels have a starting position.
     */
    override fun onHealthProfileDataReceived(userProfile: UserHealthProfile, measurementSystem: MeasurementSystem) {
        val weightKilograms = userProfile.weightKilograms
        confirmedHealthValueLD.postValue(ConfirmedHealthValue(weightKilograms, measurementSystem))
        weightSelectionHelper.setWeightInKg(weightKilograms ?: DEFAULT_WEIGHT_KG)
    }

    override fun getDisplayedValue(measurementSystem: MeasurementSystem): TextHolder.AndroidResource = getDisplayedWeight(measurementSystem)

    /**
     * Unit templates are filled with the placeholder string resource, giving a dash-style value
     * with the right unit; with no unit only the placeholder is shown.
     */
    override fun getEmptyDisplayedValue(measurementSystem: MeasurementSystem?): TextHolder = when (measurementSystem) {
        MeasurementSystem.IMPERIAL -> TextHolder.AndroidResourceWithStringResArgs(
            R.string.personaldetails_healthprofile_imperial_weight_text,
            R.string.healthdashboard_metric_defaultvalue,
        )
        MeasurementSystem.METRIC -> TextHolder.AndroidResourceWithStringResArgs(
            R.string.personaldetails_healthprofile_weight_text,
            R.string.healthdashboard_metric_defaultvalue,
        )
        null -> TextHolder.AndroidResource(R.string.healthdashboard_metric_defaultvalue)
    }

    override fun validateBaseUnit(confirmedBaseUnit: Double?): Boolean = validateWeightInKg(confirmedBaseUnit)

    /**
     * Only later formatting is affected; text already produced keeps the old separators.
     */
    override fun onLocaleChanged(newLocale: Locale) {
        weightNumberFormat = createNumberFormat(newLocale)
    }

    /**
     * With HALF_UP and at most one fraction digit, 80.25 kg shows as "80.3" in an English locale
     * or "80,3" in a German one, and 80.0 shows as "80".
     */
    private fun createNumberFormat(locale: Locale) = NumberFormat.getNumberInstance(locale).apply {
        roundingMode = RoundingMode.HALF_UP
        maximumFractionDigits = DISPLAYED_WEIGHT_FRACTION_DIGITS
    }

    private fun getDisplayedWeight(measurementSystem: MeasurementSystem): TextHolder.AndroidResource {
        return when (measurementSystem) {
            MeasurementSystem.IMPERIAL -> weightSelectionHelper.formatPounds()
            MeasurementSystem.METRIC -> weightSelectionHelper.formatKg()
        }
    }

    /**
     * The formatted number is passed as the single argument of the imperial template resource.
     */
    private fun WeightSelectionHelper.formatPounds(): TextHolder.AndroidResource {
        val pounds = weightNumberFormat.format(selectedWeightPounds)
        return TextHolder.AndroidResource(
            R.string.personaldetails_healthprofile_imperial_weight_text,
            listOf(pounds)
        )
    }

    private fun WeightSelectionHelper.formatKg(): TextHolder.AndroidResource {
        val kg = weightNumberFormat.format(selectedWeightKg)
        return TextHolder.AndroidResource(R.string.personaldetails_healthprofile_weight_text, listOf(kg))
    }

    private fun WeightSelectionHelper.toKgValues(): CommonHealthValues =
        CommonHealthValues.createWeightInKgValues(selectedKgSignificantDigits)

    private fun WeightSelectionHelper.toKgFractionsValues(): CommonHealthValues =
        CommonHealthValues.createWeightFractionValues(selectedKgFractionDigits)

    /**
     * When the helper's pounds value lies outside WEIGHT_LIMITS_POUND, it is clamped to the
     * nearest bound and written back through onPoundsSelected, so the wheel's selected entry
     * exists in the list. A value above the last limit becomes the last limit. This changes helper
     * state while the LiveData is computing.
     */
    private fun WeightSelectionHelper.toPoundsValues(): NumberPickerHealthValues {
        if (CommonHealthValues.WEIGHT_LIMITS_POUND.first > selectedPoundsSignificantDigits
            || selectedPoundsSignificantDigits > CommonHealthValues.WEIGHT_LIMITS_POUND.last
        ) {
            onPoundsSelected(selectedPoundsSignificantDigits.coerceIn(CommonHealthValues.WEIGHT_LIMITS_POUND))
        }
        // Reads the property again after the possible clamp, so the list is built from the
        // corrected value.
        return CommonHealthValues.createWeightInPoundValues(selectedPoundsSignificantDigits)
    }

    private fun WeightSelectionHelper.toPoundsFractionsValues(): CommonHealthValues =
        CommonHealthValues.createWeightFractionValues(selectedPoundsFractionDigits)

    internal companion object {
        // Governs only the displayed text; the picker lists come from the helper's digits.
        private const val DISPLAYED_WEIGHT_FRACTION_DIGITS: Int = 1
        // Internal visibility lets other code in the module refer to the same fallback weight.
        internal const val DEFAULT_WEIGHT_KG: Double = 80.5 // Used as default value when there is no saved weight
    }
}
