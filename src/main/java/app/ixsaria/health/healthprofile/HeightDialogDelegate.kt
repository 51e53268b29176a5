/*
 * Keeps the state behind a two-wheel height picker that shows either whole centimetres on one
 * wheel or feet and inches on two, along with the formatted height string shown outside the
 * picker. Heights come in through setCurrentUserHeight and the picker button listener, and both
 * set currentDisplayedHeightCm as the confirmed height in centimetres and record the wheel indices
 * for that unit. While the dialog is open, showHeightDialog seeds currentDialogHeightCm, and the
 * unit spinner listener converts the pending wheel indices from one unit to the other. Confirming
 * or cancelling clears those pending indices, and onHeightSystemChanged reformats the string only
 * once they are cleared.
 */
package app.ixsaria.health.healthprofile

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ixsaria.android.common.R
import app.ixsaria.android.utils.HeightConverter
import app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener
import app.ixsaria.ui.common.extensions.isTrue
import app.ixsaria.ui.common.extensions.removeWhiteSpaces
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber
import app.ixsaria.ui.common.utils.ClickLiveEvent
import java.math.MathContext
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Injected with no dependencies and keeps all its state in its own fields, so each instance serves
 * a single picker.
 */
class HeightDialogDelegate @Inject constructor(
) {

    companion object {
        /**
         * The spinner listener treats any position other than 0 as metric, and heightOptions must
         * list its labels in this order.
         */
        const val SPINNER_IMPERIAL_POSITION = 0
        const val SPINNER_METRIC_POSITION = 1
        private const val MIN_HEIGHT_FOOT = 1
        private const val MAX_HEIGHT_FOOT = 9
        private const val MIN_HEIGHT_INCHES = 0
        private const val MAX_HEIGHT_INCHES = 11
        private const val MIN_HEIGHT_CM = 50
        private const val MAX_HEIGHT_CM = 299

        /**
         * These limits apply only at the shortest and tallest foot values: 1 ft needs at least 8
         * in and 9 ft allows at most 10 in, so 1 ft 7 in and 9 ft 11 in are rejected.
         */
        private const val MIN_INCHES = 8
        private const val MAX_INCHES = 10
        private const val SECOND_POSITION_DIVIDER = 2
        private const val IMPERIAL_DEFAULT_HEIGHT_DIVIDER = 2
        private const val METRIC_DEFAULT_HEIGHT_DIVIDER = 2
    }

    /**
     * Receives whether the last chosen height passed validation; setCurrentUserHeight always
     * reports true.
     */
    var onHeightSelected: ((Boolean) -> Unit) = {}
    /**
     * onHeightSystemChanged compares the current string against this; _currentHeightLD is seeded
     * from whatever it holds when the instance is built.
     */
    var defaultValue = ""

    /**
     * The metric left wheel has 250 centimetre values from 50 to 299, and there is no right wheel.
     */
    private val heightValuesMetric: Pair<List<Int>, List<Int>> = Pair(
        (MIN_HEIGHT_CM..MAX_HEIGHT_CM).toList(),
        listOf(),
    )

    /**
     * The imperial left wheel runs 1 to 9 ft and the right wheel 0 to 11 in, so an inch index
     * equals its inch value and a foot index is one below its foot value.
     */
    private val heightValuesImperial: Pair<List<Int>, List<Int>> = Pair(
        (MIN_HEIGHT_FOOT..MAX_HEIGHT_FOOT).toList(),
        (MIN_HEIGHT_INCHES..MAX_HEIGHT_INCHES).toList(),
    )

    /**
     * These hold wheel indices, not heights, as the user scrolls; null means no choice is pending.
     */
    private var currentDisplayLeftValue: Int? = null
    private var currentDisplayRightValue: Int? = null
    /**
     * The confirmed height in centimetres, which feeds the display string and currentHeight.
     */
    private var currentDisplayedHeightCm = 0.toBigDecimal()
    /**
     * The working height while the dialog is open; each unit switch converts from it.
     */
    private var currentDialogHeightCm = 0.toBigDecimal()

    private var _currentHeightLD = MutableLiveData(defaultValue)

    private var _isUsingHeightMetricLD = MutableLiveData<Boolean>()
    /**
     * Selections start in the middle of each list: metric index 125 (175 cm), imperial index 4 (5
     * ft) and index 6 (6 in); the metric right list is empty, so its index is 0.
     */
    private var selectedLeftHeightPositionMetric: Int = heightValuesMetric.first.size / SECOND_POSITION_DIVIDER
    private var selectedRightHeightPositionMetric: Int = heightValuesMetric.second.size / SECOND_POSITION_DIVIDER
    private var selectedLeftHeightPositionImperial: Int = heightValuesImperial.first.size / SECOND_POSITION_DIVIDER
    private var selectedRightHeightPositionImperial: Int = heightValuesImperial.second.size / SECOND_POSITION_DIVIDER

    private var _leftHeightPosition = MutableLiveData<Int>()
    val heightSelectionClickLE = ClickLiveEvent()
    private var _displayedHeightLeftValuesLD = MutableLiveData<List<String>>(emptyList())
    val displayHeightLeftValuesLD: LiveData<List<String>> get() = _displayedHeightLeftValuesLD
    private var _displayedHeightRightValuesLD = MutableLiveData<List<String>>(emptyList())
    val displayHeightRightValuesLD: LiveData<List<String>> get() = _displayedHeightRightValuesLD
    private var _rightHeightPosition = MutableLiveData<Int>()

    val currentHeightLD: LiveData<String> get() = _currentHeightLD

    val currentHeight: Double get() = currentDisplayedHeightCm.toDouble()

    val isUsingHeightMetricLD: LiveData<Boolean> get() = _isUsingHeightMetricLD

    /**
     * Called as the wheels scroll; each stores the new wheel index as the pending choice that a
     * unit switch converts.
     */
    val leftValueUpdate: (value: Int) -> Unit = {
        currentDisplayLeftValue = it
    }

    val rightValueUpdate: (value: Int) -> Unit = {
        currentDisplayRightValue = it
    }

    /**
     * A dialog closed without confirming leaves no pending picker position behind.
     */
    val dialogCancelListener: () -> Unit = { dismissDisplayValues() }

    /**
     * Reading this getter has side effects: it pushes the stored index for the current unit into
     * the LiveData and sets currentDisplayLeftValue. That blocks reformatting in
     * onHeightSystemChanged until the dialog is confirmed or cancelled.
     */
    val selectedLeftHeightPosition: LiveData<Int> get() {
        val position = if (_isUsingHeightMetricLD.value.isTrue()) {
            selectedLeftHeightPositionMetric
        } else {
            selectedLeftHeightPositionImperial
        }
        _leftHeightPosition.value = position
        currentDisplayLeftValue = position
        return _leftHeightPosition
    }

    val selectedRightHeightPosition: LiveData<Int> get() {
        val position = if (_isUsingHeightMetricLD.value.isTrue()) {
            selectedRightHeightPositionMetric
        } else {
            selectedRightHeightPositionImperial
        }
        _rightHeightPosition.value = position
        currentDisplayRightValue = position
        return _rightHeightPosition
    }

    /**
     * Returns the metric position only when isTrue holds for the unit flag.
     */
    val heightSelectionIndex: Int get() {
        return if (_isUsingHeightMetricLD.value.isTrue()) {
            SPINNER_METRIC_POSITION
        } else {
            SPINNER_IMPERIAL_POSITION
        }
    }

    /**
     * A missing unit flag is handled as imperial. Labels are built before the click event fires,
     * so the dialog opens with the lists for the current unit. The working height then comes from
     * the stored indices; for example, the starting metric index 125 gives 175 cm.
     */
    fun showHeightDialog() {
        val displayingMetric = isUsingHeightMetricLD.value ?: false
        updateHeightValues(displayingMetric)
        heightSelectionClickLE.fireEvent()
        currentDialogHeightCm = if (displayingMetric) {
            heightValuesMetric.first[selectedLeftHeightPositionMetric].toBigDecimal()
        } else {
            HeightConverter.convertFeetAndInchesToCentimeters(
                heightValuesImperial.first[selectedLeftHeightPositionImperial],
                heightValuesImperial.second[selectedRightHeightPositionImperial],
            )
        }
    }

    /**
     * SHORT width is used for wheel labels and NARROW width for the summary string.
     */
    private fun getDialogValuesFormatter(): MeasureFormat {
        return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
    }

    private fun getDisplayValueFormatter(): MeasureFormat {
        return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW)
    }

    /**
     * The centimetres are truncated and clamped into 50..299 so indexOf finds an entry; for
     * example, 312.4 becomes 299 at index 249. The right index is 0 because metric has no right
     * wheel.
     */
    private fun newHeightDisplayValuesMetric() {
        currentDisplayLeftValue = heightValuesMetric
            .first
            .indexOf(
                currentDialogHeightCm.toInt().coerceIn(MIN_HEIGHT_CM, MAX_HEIGHT_CM),
            )
        currentDisplayRightValue = 0
    }

    /**
     * Converts the truncated working centimetres and looks up each part by value in the imperial
     * lists.
     */
    private fun newHeightDisplayValuesImperial() {
        val (feet, inch) = HeightConverter.convertCentimetersToFeetAndInches(currentDialogHeightCm.toInt())
        currentDisplayLeftValue = heightValuesImperial.first.indexOf(feet)
        currentDisplayRightValue = heightValuesImperial.second.indexOf(inch)
    }

    /**
     * postValue applies the flag later on the main thread, so a read right after this call can
     * still see the old unit.
     */
    fun applyUserHeightMetric(usingHeightMetric: Boolean) {
        _isUsingHeightMetricLD.postValue(usingHeightMetric)
    }

    fun refreshValue(newValue: String) {
        _currentHeightLD.postValue(newValue)
    }

    /**
     * Also sets the unit flag synchronously, so it must run on the main thread. Each label is the
     * SHORT formatted measure with whitespace removed and the number's plain digits replaced by
     * what toLocaleDependantNumber returns.
     */
    private fun updateHeightValues(displayingMetric: Boolean) {
        _isUsingHeightMetricLD.value = displayingMetric
        if (displayingMetric) {
            _displayedHeightLeftValuesLD.value = heightValuesMetric
                .first
                .map {
                    getDialogValuesFormatter().format(Measure(it, MeasureUnit.CENTIMETER))
                        .removeWhiteSpaces()
                        .replace(
                            it.toString(),
                            it.toLocaleDependantNumber(),
                        )
                }
            // Metric has a single wheel, so the right labels are set to null rather than to a
            // list.
            _displayedHeightRightValuesLD.value = null
        } else {
            _displayedHeightLeftValuesLD.value = heightValuesImperial
                .first
                .map {
                    getDialogValuesFormatter().format(Measure(it, MeasureUnit.FOOT))
                        .removeWhiteSpaces()
                        .replace(
                            it.toString(),
                            it.toLocaleDependantNumber(),
                        )
                }
            _displayedHeightRightValuesLD.value = heightValuesImperial
                .second
                .map {
                    getDialogValuesFormatter().format(Measure(it, MeasureUnit.INCH))
                        .removeWhiteSpaces()
                        .replace(
                            it.toString(),
                            it.toLocaleDependantNumber(),
                        )
                }
        }
    }

    /**
     * The result of the last confirmed choice, which is also passed to onHeightSelected.
     */
    private var isHeightValid = false

    /**
     * leftValue here is a height value, not an index: centimetres in metric and feet in imperial,
     * so the bound checks compare it with 1 and 9.
     */
    private fun onHeightValueSelected(displayingMetric: Boolean, leftValue: Int, rightValue: Int) {
        isHeightValid = if (displayingMetric) {
            true
        } else {
            (!isLowerBoundInvalid(leftValue, rightValue)) && (!isHigherBoundInvalid(leftValue, rightValue))
        }
        onHeightSelected(isHeightValid)
    }

    /**
     * Clearing both indices lets onHeightSystemChanged reformat the display string and makes the
     * spinner listener skip the conversion.
     */
    private fun dismissDisplayValues() {
        currentDisplayLeftValue = null
        currentDisplayRightValue = null
    }

    private fun isHigherBoundInvalid(leftValue: Int, rightValue: Int) =
        (
            leftValue == heightValuesImperial
                .first
                .last()
            ) &&
            (rightValue > MAX_INCHES)

    private fun isLowerBoundInvalid(leftValue: Int, rightValue: Int) =
        (
            leftValue == heightValuesImperial
                .first
                .first()
            ) &&
            (rightValue < MIN_INCHES)

    /**
     * Switching units converts the pending wheel indices from the old unit into the new one.
     * Nothing happens when the chosen unit already matches the stored flag, so a repeated
     * selection event does not rebuild the lists.
     */
    val heightSpinnerSelectionListener = SpinnerItemSelectedListener { position ->
        val displayingMetric = position != SPINNER_IMPERIAL_POSITION
        if (displayingMetric != _isUsingHeightMetricLD.value) {
            if (currentDisplayLeftValue != null && currentDisplayRightValue != null) {
                // The indices still belong to the old unit, so moving to metric reads them from
                // the imperial lists and moving to imperial reads them from the metric list.
                val heightCm = if (displayingMetric) {
                    HeightConverter.convertFeetAndInchesToCentimeters(
                        heightValuesImperial.first[currentDisplayLeftValue!!],
                        heightValuesImperial.second[currentDisplayRightValue!!],
                    )
                } else {
                    heightValuesMetric.first[currentDisplayLeftValue!!].toBigDecimal()
                }
                // The working height is replaced only when the whole centimetres differ, so a
                // switch that lands on the same whole value keeps the earlier fraction. The new
                // value is clamped to 50..299.
                if (heightCm.toInt() != currentDialogHeightCm.toInt()) {
                    currentDialogHeightCm = heightCm
                        .toInt()
                        .coerceIn(MIN_HEIGHT_CM, MAX_HEIGHT_CM)
                        .toBigDecimal()
                }
                if (displayingMetric) {
                    newHeightDisplayValuesMetric()
                } else {
                    newHeightDisplayValuesImperial()
                }
                _leftHeightPosition.value = currentDisplayLeftValue
                _rightHeightPosition.value = currentDisplayRightValue
            }
            // Runs even when no indices are pending, so the labels and the unit flag still follow
            // the spinner.
            updateHeightValues(displayingMetric)
        }
    }

    fun onHeightSystemChanged(isMetric: Boolean) {
        _isUsingHeightMetricLD.value = isMetric
        // Nothing is reformatted while the height is still the default. The display string is
        // rebuilt only when no picker display index is set, which holds once the picker dialog
        // is confirmed or cancelled.
        if (_currentHeightLD.value != defaultValue) {
            if (currentDisplayLeftValue == null) {
                if (isMetric) {
                    updateHeightDisplayStringToMetric()
                } else {
                    updateHeightDisplayStringToImperial()
                }
            }
        }
    }

    /**
     * The string shows the rounded value without clamping, while the wheel index uses the clamped
     * value: 172.6 cm shows "173" at index 123, and 40.2 cm shows "40" at index 0.
     */
    private fun updateHeightDisplayStringToMetric() {
        val roundedCm = currentDisplayedHeightCm
            .toDouble()
            .roundToInt()
        val cm = roundedCm.coerceIn(MIN_HEIGHT_CM, MAX_HEIGHT_CM)
        selectedLeftHeightPositionMetric = heightValuesMetric.first.indexOf(cm)

        selectedRightHeightPositionMetric = 0

        // Posted values reach observers later on the main thread, so the picker and the text
        // update after this method returns.
        _leftHeightPosition.postValue(selectedLeftHeightPositionMetric)
        _rightHeightPosition.postValue(selectedRightHeightPositionMetric)
        _currentHeightLD.postValue(roundedCm.toString())
    }

    private fun updateHeightDisplayStringToImperial() {
        // The centimetres are truncated before conversion. Feet are clamped for the wheel index,
        // but the text uses the unclamped feet and inches.
        val (feet, inch) = HeightConverter.convertCentimetersToFeetAndInches(currentDisplayedHeightCm.toInt())
        selectedLeftHeightPositionImperial = heightValuesImperial
            .first
            .indexOf(feet.coerceIn(MIN_HEIGHT_FOOT, MAX_HEIGHT_FOOT))
        selectedRightHeightPositionImperial = heightValuesImperial.second.indexOf(inch)
        _leftHeightPosition.postValue(selectedLeftHeightPositionImperial)
        _rightHeightPosition.postValue(selectedRightHeightPositionImperial)
        val newString = getDisplayValueFormatter()
            .formatMeasures(
                Measure(feet, MeasureUnit.FOOT),
                Measure(inch, MeasureUnit.INCH),
            )
        _currentHeightLD.postValue(newString)
    }

    /**
     * Loads a stored height: sets the confirmed centimetres, posts the unit, rebuilds the string
     * and stored indices for that unit, then reports the height as valid without any bound check.
     */
    fun setCurrentUserHeight(heightInCentimeters: Double, isMetricSystem: Boolean) {
        currentDisplayedHeightCm = heightInCentimeters.toBigDecimal()
        _isUsingHeightMetricLD.postValue(isMetricSystem)

        if (isMetricSystem) {
            updateHeightDisplayStringToMetric()
        } else {
            updateHeightDisplayStringToImperial()
        }

        onHeightSelected(true)
    }

    /**
     * Confirms the dialog. leftValue and rightValue are wheel indices, and spinnerPosition decides
     * how they are read.
     */
    val heightValuePickerButtonClickListener = { spinnerPosition: Int, leftValue: Int, rightValue: Int ->
        val displayingMetric = spinnerPosition != SPINNER_IMPERIAL_POSITION
        val heightValue: Int
        val heightString = if (!displayingMetric) {
            // Feet values start at 1, so the picker index is shifted by one
            val fixedLeft = leftValue + 1
            // heightValue carries the foot value; for example, index 4 becomes 5 ft, and
            // rightValue is used directly as inches.
            heightValue = fixedLeft
            currentDisplayedHeightCm =
                HeightConverter.convertFeetAndInchesToCentimeters(
                    fixedLeft,
                    rightValue,
                )
            getDisplayValueFormatter().formatMeasures(
                Measure(fixedLeft, MeasureUnit.FOOT),
                Measure(rightValue, MeasureUnit.INCH),
            )
        } else {
            val cms = heightValuesMetric.first[leftValue]
            heightValue = cms
            // Four significant digits hold every value in 50..299 exactly.
            currentDisplayedHeightCm = cms.toBigDecimal(MathContext(4))
            cms.toString()
        }
        _currentHeightLD.value = heightString
        if (displayingMetric) {
            // Indices are saved per unit so that reopening in either unit restores the last
            // confirmed position. Clearing the display indices afterwards lets
            // onHeightSystemChanged reformat again.
            selectedLeftHeightPositionMetric = leftValue
            selectedRightHeightPositionMetric = rightValue
        } else {
            selectedLeftHeightPositionImperial = leftValue
            selectedRightHeightPositionImperial = rightValue
        }
        dismissDisplayValues()
        onHeightValueSelected(spinnerPosition == SPINNER_METRIC_POSITION, heightValue, rightValue)
    }

    /**
     * Spinner label resources, ordered to match SPINNER_IMPERIAL_POSITION and
     * SPINNER_METRIC_POSITION.
     */
    val heightOptions =
        arrayOf(
            R.string.calories_spinner_selection_ft,
            R.string.calories_spinner_selection_cm,
        )
}
