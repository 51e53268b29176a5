/*
 * Backs a two-wheel weight picker dialog: one wheel for whole kilograms or pounds, the other for
 * tenths (0–9). It also converts the current pick when the unit spinner switches systems, and
 * exposes the chosen weight as a display string and as kilograms. Committed positions per system
 * live in the selectedLeft/Right…Position fields. The positions shown while the dialog is open
 * live in currentDisplayLeft/RightValue, which are cleared after a pick. Main-thread UI callbacks
 * use setValue, while the data setters use postValue, so they may be called from background
 * threads.
 */
package app.ixsaria.health.healthprofile

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ixsaria.android.common.R
import app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener
import app.ixsaria.health.extensions.separateForWeightSelection
import app.ixsaria.health.utils.WeightConverter
import app.ixsaria.ui.common.extensions.isTrue
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.utils.ClickLiveEvent
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Has no constructor dependencies, so injection only supplies a fresh instance; callers set
 * onWeightSelected and defaultWeightValue after construction.
 */
class WeightDialogDelegate @Inject constructor() {
    var onWeightSelected: (Boolean) -> Unit = {}
    var defaultWeightValue: String = ""

    /**
     * Metric wheel contents: 10..400 kg (391 entries) on the left and tenths 0..9 on the right, so
     * a right index always equals its value.
     */
    private val weightValuesMetric: Pair<List<Int>, List<Int>> =
        Pair((MIN_WEIGHT_KG..MAX_WEIGHT_KG).toList(), (MIN_WEIGHT_GR..MAX_WEIGHT_GR).toList())

    /**
     * Imperial wheel contents: 22..880 lb (859 entries) and tenths 0..9.
     */
    private val weightValuesImperial: Pair<List<Int>, List<Int>> =
        Pair((MIN_WEIGHT_POUNDS..MAX_WEIGHT_POUNDS).toList(), (MIN_POUND_FRACTION..MAX_POUND_FRACTION).toList())

    /**
     * Default metric left index 391 / 5 = 78, which is 88 kg; the right index 10 / 2 = 5 gives .5.
     */
    private var selectedLeftWeightPositionMetric = weightValuesMetric.first.size / METRIC_DEFAULT_WEIGHT_POSITION_DIVIDER
    private var selectedRightWeightPositionMetric = weightValuesMetric.second.size / SECOND_POSITION_DIVIDER

    /**
     * Default imperial left index 859 / 4 = 214, which is 236 lb; the right index defaults to 5.
     */
    private var selectedLeftWeightPositionImperial = weightValuesImperial.first.size / IMPERIAL_DEFAULT_WEIGHT_DIVIDER
    private var selectedRightWeightPositionImperial = weightValuesImperial.second.size / SECOND_POSITION_DIVIDER

    private val _leftWeightPosition = MutableLiveData<Int>()
    private val _rightWeightPosition = MutableLiveData<Int>()

    /**
     * Takes defaultWeightValue as it is when the property initializer runs, before any caller can
     * assign it.
     */
    private val _currentWeightLD = MutableLiveData(defaultWeightValue)
    val currentWeightLD: LiveData<String>
        get() = _currentWeightLD

    private val _isUsingWeightMetricLD = MutableLiveData<Boolean>()
    val isUsingWeightMetricLD: LiveData<Boolean> = _isUsingWeightMetricLD

    private val _displayWeightLeftValuesLD = MutableLiveData(weightValuesMetric.first.map { it.toLocaleDependantNumber() })
    val displayWeightLeftValuesLD: LiveData<List<String>>
        get() = _displayWeightLeftValuesLD

    private val _descriptionValue = MutableLiveData("")
    val descriptionValue: LiveData<String>
        get() = _descriptionValue

    private val _displayWeightRightValuesLD = MutableLiveData(weightValuesMetric.second.map { it.toLocaleDependantNumber() })
    val displayWeightRightValuesLD: LiveData<List<String>>
        get() = _displayWeightRightValuesLD

    /**
     * Rebuilt on every access, so a change of default locale is picked up the next time the
     * description is built.
     */
    private val dialogValuesFormatter: MeasureFormat
        get() {
            val locale = Locale.getDefault()
            return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
        }

    /**
     * In-dialog wheel positions; null means no dialog session is in progress, which
     * onWeightSystemChanged relies on.
     */
    private var currentDisplayLeftValue: Int? = null
    private var currentDisplayRightValue: Int? = null

    val leftValueUpdate: (Int) -> Unit = { left ->
        currentDisplayLeftValue = left
    }
    val rightValueUpdate: (Int) -> Unit = { right ->
        currentDisplayRightValue = right
    }

    /**
     * Reading this resets the in-dialog left position to the committed one for the active system,
     * as a side effect, so the dialog starts from the last confirmed pick. It uses setValue, so
     * read it on the main thread.
     */
    val selectedLeftWeightPosition: LiveData<Int>
        get() {
            val position = if (_isUsingWeightMetricLD.value.isTrue()) {
                selectedLeftWeightPositionMetric
            } else {
                selectedLeftWeightPositionImperial
            }

            _leftWeightPosition.value = position
            currentDisplayLeftValue = position

            return _leftWeightPosition
        }

    /**
     * Same reset as the left getter, applied to the tenths wheel.
     */
    val selectedRightWeightPosition: LiveData<Int>
        get() {
            val position = if (_isUsingWeightMetricLD.value.isTrue()) {
                selectedRightWeightPositionMetric
            } else {
                selectedRightWeightPositionImperial
            }

            _rightWeightPosition.value = position
            currentDisplayRightValue = position

            return _rightWeightPosition
        }


    /**
     * Loads the wheel lists for the current system (imperial when unset) before firing the open
     * event, so the dialog binds to the correct values.
     */
    fun showWeightDialog() {
        updateWeightValues(isUsingWeightMetricLD.value ?: false)
        weightSelectionClickLE.fireEvent()
    }

    /**
     * Built from committed positions as "whole.tenth" text and parsed. An imperial pick is first
     * converted to kilograms, so the result is always in kg, e.g. 88 and 5 give 88.5.
     */
    val currentWeight: Double
        get() {
            return if (_isUsingWeightMetricLD.value.isTrue()) {
                "${weightValuesMetric.first[selectedLeftWeightPositionMetric]}.${weightValuesMetric.second[selectedRightWeightPositionMetric]}".toDouble()
            } else {
                val (kgActual, gr) = convertImperialWeightToMetric()
                "$kgActual.$gr".toDouble()
            }
        }

    /**
     * Rewrites the displayed weight in the new unit only when it differs from defaultWeightValue
     * and no dialog session is open. An open dialog's positions are converted by the spinner
     * listener instead.
     */
    fun onWeightSystemChanged(isMetric: Boolean) {
        _isUsingWeightMetricLD.value = isMetric
        if (_currentWeightLD.value != defaultWeightValue && currentDisplayLeftValue == null) {
            if (isMetric) updateWeightDisplayStringToMetric()
            else updateWeightDisplayStringToImperial()
        }
    }

    val weightSelectionClickLE = ClickLiveEvent()

    /**
     * Order matches SPINNER_IMPERIAL_POSITION = 0 and SPINNER_METRIC_POSITION = 1.
     */
    val weightOptions = arrayOf(R.string.calories_spinner_selection_lbs,
        R.string.calories_spinner_selection_kg)

    /**
     * Reselecting the active system does nothing. Otherwise the open dialog's positions are read
     * in the old system's units, converted, and republished before the wheel lists are swapped.
     */
    val weightSpinnerSelectionListener = SpinnerItemSelectedListener {
        val newWeightSystemMetric = it != SPINNER_IMPERIAL_POSITION

        if (newWeightSystemMetric == _isUsingWeightMetricLD.value) return@SpinnerItemSelectedListener

        // Both positions are null between dialog sessions; then only the lists and the system flag
        // change.
        val leftValue = currentDisplayLeftValue
        val rightValue = currentDisplayRightValue

        if (leftValue != null && rightValue != null) {
            val (weightKgOrLb, weightGrOrLbFrac) =
                if (newWeightSystemMetric)
                    // Switching to metric means the current positions are still imperial, hence
                    // the crossed helper.
                    currentWeightPickerValuesImperial(leftValue, rightValue)
                else
                    currentWeightPickerValuesMetric(leftValue, rightValue)

            // weight expressed in tenths of the unit
            val currentNumber = weightKgOrLb * 10 + weightGrOrLbFrac

            if (newWeightSystemMetric) {
                newWeightDisplayValuesMetric(currentNumber)
            } else {
                newWeightDisplayValuesImperial(currentNumber)
            }

            // Republishes the converted positions so the wheels jump to the equivalent weight.
            _leftWeightPosition.value = currentDisplayLeftValue
            _rightWeightPosition.value = currentDisplayRightValue
        }

        updateWeightValues(newWeightSystemMetric)
    }

    /**
     * Arguments are the spinner position plus left and right wheel indices. The right index is
     * stored directly as the tenth, which works because the tenths list is 0..9. Commits positions
     * for that system only and ends the dialog session.
     */
    val weightValuePickerButtonClickListener: (Int, Int, Int) -> Unit = { weightSystem, leftValue, rightValue ->
        val isMetric = weightSystem != SPINNER_IMPERIAL_POSITION
        val weightKgOrLb = if (isMetric) weightValuesMetric.first[leftValue] else weightValuesImperial.first[leftValue]
        val weightGrOrLbFrac = rightValue
        _currentWeightLD.value = "$weightKgOrLb.$weightGrOrLbFrac"

        if (isMetric) {
            selectedLeftWeightPositionMetric = leftValue
            selectedRightWeightPositionMetric = rightValue
        } else {
            selectedLeftWeightPositionImperial = leftValue
            selectedRightWeightPositionImperial = rightValue
        }

        dismissDisplayValues()

        onWeightValueSelected(weightSystem == SPINNER_METRIC_POSITION, weightKgOrLb, weightGrOrLbFrac)
    }

    /**
     * Maps the active system back to a spinner position so the spinner shows the matching unit.
     */
    val weightSelectionIndex: Int
        get() = if (_isUsingWeightMetricLD.value.isTrue()) SPINNER_METRIC_POSITION else SPINNER_IMPERIAL_POSITION

    private var isWeightValid = false

    /**
     * Weight formatting
     */
    private fun newWeightDisplayValuesImperial(currentNumber: Int) {
        val weightPounds = WeightConverter.convertKilogramsToPounds(currentNumber)

        val (weightLb, weightLbFrac) = weightPounds.separateForWeightSelection()

        val newPositionLeft = if (weightLb <= MAX_WEIGHT_POUNDS) weightLb else MAX_WEIGHT_POUNDS
        currentDisplayLeftValue = weightValuesImperial.first.indexOf(newPositionLeft)
        currentDisplayRightValue = weightValuesImperial.second.indexOf(weightLbFrac)
    }


    /**
     * Converts a pound value in tenths into metric wheel indices without clamping.
     */
    private fun newWeightDisplayValuesMetric(currentNumber: Int) {
        val weightKilograms = WeightConverter.convertPoundsToKilograms(currentNumber)

        val (weightKg, weightGr) = weightKilograms.separateForWeightSelection()

        currentDisplayLeftValue = weightValuesMetric.first.indexOf(weightKg)
        currentDisplayRightValue = weightValuesMetric.second.indexOf(weightGr)
    }

    private fun currentWeightPickerValuesMetric(currentDisplayLeftPosition: Int, currentDisplayRightPosition: Int): Pair<Int, Int> {
        return Pair(weightValuesMetric.first[currentDisplayLeftPosition], weightValuesMetric.second[currentDisplayRightPosition])
    }

    private fun currentWeightPickerValuesImperial(currentDisplayLeftPosition: Int, currentDisplayRightPosition: Int): Pair<Int, Int> {
        return Pair(weightValuesImperial.first[currentDisplayLeftPosition], weightValuesImperial.second[currentDisplayRightPosition])
    }

    /**
     * With HIGHER_BOUND_MAX_ALLOWED_FRACTION = 0, a top value with any tenth fails, e.g. 400.0 kg
     * passes, 400.3 kg fails and 399.9 kg passes; 880 lb follows the same rule.
     */
    private fun onWeightValueSelected(isMetric: Boolean, leftValue: Int, rightValue: Int) {
        // the highest whole value is valid only without a fraction
        val newIsWeightValid = if (isMetric) {
            leftValue != weightValuesMetric.first.last() ||
                    rightValue <= HIGHER_BOUND_MAX_ALLOWED_FRACTION
        } else {
            leftValue != weightValuesImperial.first.last() ||
                    rightValue <= HIGHER_BOUND_MAX_ALLOWED_FRACTION
        }

        // The result is also pushed to onWeightSelected so the caller can react, e.g. by enabling
        // a confirm action.
        isWeightValid = newIsWeightValid
        onWeightSelected(newIsWeightValid)
    }

    private fun updateWeightDisplayStringToImperial() {
        // Holds kg × 10 + tenth, e.g. 88 kg and 5 give 885, which updateImperialDisplayValues
        // expects as kilograms in tenths.
        val currentMetricInGrams = weightValuesMetric.first[selectedLeftWeightPositionMetric] * 10 +
                weightValuesMetric.second[selectedRightWeightPositionMetric]
        updateImperialDisplayValues(currentMetricInGrams)
    }

    private fun updateWeightDisplayStringToMetric() {
        val (kgActual, gr) = convertImperialWeightToMetric()
        updateMetricDisplayValues(kgActual, gr)
    }

    private fun convertImperialWeightToMetric(): Pair<Int, Int> {
        // Holds lb × 10 + tenth, e.g. 236.5 lb gives 2365, converted as pounds in tenths.
        val currentImperialInGrams = weightValuesImperial.first[selectedLeftWeightPositionImperial] * 10 +
                weightValuesImperial.second[selectedRightWeightPositionImperial]
        val currentInKg = WeightConverter.convertPoundsToKilograms(currentImperialInGrams)

        return currentInKg.separateForWeightSelection()
    }


    /**
     * Sets the system flag and swaps both wheel lists, formatted for the locale.
     */
    private fun updateWeightValues(isMetric: Boolean) {
        _isUsingWeightMetricLD.value = isMetric

        if (isMetric) {
            _displayWeightLeftValuesLD.value = weightValuesMetric.first.map { it.toLocaleDependantNumber() }
            _displayWeightRightValuesLD.value = weightValuesMetric.second.map { it.toLocaleDependantNumber() }
            // Formats a zero measure in short width and strips the "0" characters, leaving just
            // the unit label (e.g. " kg" in English) for the dialog description.
            _descriptionValue.value = dialogValuesFormatter.formatMeasures(Measure(0, MeasureUnit.KILOGRAM)).replace("0", "")
        } else {
            _displayWeightLeftValuesLD.value = weightValuesImperial.first.map { it.toLocaleDependantNumber() }
            _displayWeightRightValuesLD.value = weightValuesImperial.second.map { it.toLocaleDependantNumber() }
            _descriptionValue.value = dialogValuesFormatter.formatMeasures(Measure(0, MeasureUnit.POUND)).replace("0", "")
        }
    }

    private fun dismissDisplayValues() {
        currentDisplayLeftValue = null
        currentDisplayRightValue = null
    }

    /**
     * Data setters
     */

    fun applyUserWeightMetric(usingWeightMetric: Boolean) {
        _isUsingWeightMetricLD.postValue(usingWeightMetric)
    }

    fun refreshValue(newValue: String) {
        _currentWeightLD.postValue(newValue)
    }

    /**
     * Seeds the picker from a stored weight in kilograms, whatever the display system. It reports
     * a valid selection first, then posts positions and text. The weight is scaled to tenths and
     * rounded, e.g. 72.46 kg becomes 725.
     */
    fun setCurrentUserWeight(weightInKilograms: Double, metricSystem: Boolean) {
        _isUsingWeightMetricLD.postValue(metricSystem)
        onWeightSelected(true)

        if (metricSystem) {
            val multiplier = 10
            val currentNumber = (weightInKilograms * multiplier).roundToInt()
            val (left, right) = currentNumber.separateForWeightSelection()
            updateMetricDisplayValues(left, right)
        } else {
            val multiplier = 10
            val currentNumber = (weightInKilograms * multiplier).roundToInt()
            // The imperial path passes kilogram tenths, which updateImperialDisplayValues converts
            // to pounds.
            updateImperialDisplayValues(currentNumber)
        }
    }

    /**
     * Only the wheel position is clamped to 10..400 kg. The posted text keeps the unclamped value,
     * so 5.0 kg selects the 10 kg row but shows "5.0".
     */
    private fun updateMetricDisplayValues(currentNumberLeft: Int, currentNumberRight: Int) {
        val newPositionLeft = currentNumberLeft.coerceIn(MIN_WEIGHT_KG, MAX_WEIGHT_KG)

        selectedLeftWeightPositionMetric = weightValuesMetric.first.indexOf(newPositionLeft)
        selectedRightWeightPositionMetric = weightValuesMetric.second.indexOf(currentNumberRight)

        _leftWeightPosition.postValue(selectedLeftWeightPositionMetric)
        _rightWeightPosition.postValue(selectedRightWeightPositionMetric)

        _currentWeightLD.postValue("$currentNumberLeft.$currentNumberRight")
    }

    /**
     * Expects kilograms in tenths. The pound position is clamped to 22..880, while the posted text
     * shows the unclamped pounds.
     */
    private fun updateImperialDisplayValues(currentNumber: Int) {
        val (weightLb, weightLbFrac) = WeightConverter.convertKilogramsToPounds(currentNumber).separateForWeightSelection()

        val newPositionLeft = weightLb.coerceIn(MIN_WEIGHT_POUNDS, MAX_WEIGHT_POUNDS)

        selectedLeftWeightPositionImperial = weightValuesImperial.first.indexOf(newPositionLeft)
        selectedRightWeightPositionImperial = weightValuesImperial.second.indexOf(weightLbFrac)

        _leftWeightPosition.postValue(selectedLeftWeightPositionImperial)
        _rightWeightPosition.postValue(selectedRightWeightPositionImperial)

        _currentWeightLD.postValue("$weightLb.$weightLbFrac")
    }

    companion object {
        private const val MIN_WEIGHT_KG = 10
        private const val MAX_WEIGHT_KG = 400
        private const val MIN_WEIGHT_GR = 0
        private const val MAX_WEIGHT_GR = 9
        private const val MIN_WEIGHT_POUNDS = 22
        private const val MAX_WEIGHT_POUNDS = 880
        private const val MIN_POUND_FRACTION = 0
        private const val MAX_POUND_FRACTION = 9
        /**
         * Maximum tenth allowed when the whole value is at the top of its wheel.
         */
        private const val HIGHER_BOUND_MAX_ALLOWED_FRACTION = 0
        private const val SPINNER_IMPERIAL_POSITION = 0
        private const val SPINNER_METRIC_POSITION = 1
        private const val SECOND_POSITION_DIVIDER = 2
        /**
         * Divisors choosing the default left wheel row for each system, and the middle row of the
         * tenths wheel.
         */
        private const val METRIC_DEFAULT_WEIGHT_POSITION_DIVIDER = 5
        private const val IMPERIAL_DEFAULT_WEIGHT_DIVIDER = 4
    }
}
