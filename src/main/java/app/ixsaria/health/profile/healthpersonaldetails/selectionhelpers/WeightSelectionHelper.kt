/*
 * Keeps a weight picker's kilogram and pound values in step. Each unit is held as a whole part and
 * a tenths digit. Changing either part of one unit joins both parts into a count of tenths,
 * converts that count through WeightConverter, and splits the result into the other unit's array.
 * The getters expose the parts and a decimal value built from them.
 */
package app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers

import app.ixsaria.health.utils.WeightConverter
import javax.inject.Inject

private const val WEIGHT_UNIT_COUNT = 2

private const val SIGNIFICANT_DIGITS_POSITION = 0

private const val FRACTION_DIGITS_POSITION = 1

private const val WEIGHT_FRACTION = 10

class WeightSelectionHelper @Inject constructor() {

    /**
     * Index 0 holds whole kilograms and index 1 holds the tenths digit; both start at zero.
     */
    private var selectedMetricUnit = IntArray(WEIGHT_UNIT_COUNT)

    private var selectedImperialUnit = IntArray(WEIGHT_UNIT_COUNT)

    val selectedWeightKg: Double get() = concatUnitsWithFraction(selectedMetricUnit)

    val selectedWeightPounds: Double get() = concatUnitsWithFraction(selectedImperialUnit)

    val selectedKgSignificantDigits: Int get() = selectedMetricUnit[SIGNIFICANT_DIGITS_POSITION]

    val selectedKgFractionDigits: Int get() = selectedMetricUnit[FRACTION_DIGITS_POSITION]

    val selectedPoundsSignificantDigits: Int get() =
        selectedImperialUnit[SIGNIFICANT_DIGITS_POSITION]

    val selectedPoundsFractionDigits: Int get() = selectedImperialUnit[FRACTION_DIGITS_POSITION]

    fun onKgSelected(selection: Int) {
        selectedMetricUnit[SIGNIFICANT_DIGITS_POSITION] = selection
        calculateImperialUnits()
    }

    fun onKgFractionSelected(selection: Int) {
        selectedMetricUnit[FRACTION_DIGITS_POSITION] = selection
        calculateImperialUnits()
    }

    fun onPoundsSelected(selection: Int) {
        selectedImperialUnit[SIGNIFICANT_DIGITS_POSITION] = selection
        calculateMetricUnits()
    }

    fun onPoundsFractionSelected(selection: Int) {
        selectedImperialUnit[FRACTION_DIGITS_POSITION] = selection
        calculateMetricUnits()
    }

    private fun calculateMetricUnits() {
        val poundsToBeConverted = concatUnits(selectedImperialUnit)

        // The count goes in as tenths and the result is read back as tenths, for example 72.5 lb
        // goes in as 725.
        val kilograms = WeightConverter.convertPoundsToKilograms(poundsToBeConverted)
        separateForWeightSelection(kilograms, selectedMetricUnit)
    }

    private fun calculateImperialUnits() {
        val kilogramsToBeConverted = concatUnits(selectedMetricUnit)
        val pounds = WeightConverter.convertKilogramsToPounds(kilogramsToBeConverted)
        separateForWeightSelection(pounds, selectedImperialUnit)
    }

    /**
     * Splits a tenths count into a whole part and a tenths digit, for example 1598 becomes 159 and
     * 8.
     */
    private fun separateForWeightSelection(value: Int, targetArray :IntArray) {
        targetArray[SIGNIFICANT_DIGITS_POSITION] = value / WEIGHT_FRACTION
        targetArray[FRACTION_DIGITS_POSITION] = value % WEIGHT_FRACTION
    }

    /**
     * Joins the parts into tenths, for example [72, 5] gives 725.
     */
    private fun concatUnits(units: IntArray) =
        units[SIGNIFICANT_DIGITS_POSITION] * WEIGHT_FRACTION + units[FRACTION_DIGITS_POSITION]

    /**
     * Gives the decimal weight, for example [72, 5] yields 72.5.
     */
    private fun concatUnitsWithFraction(units: IntArray) =
        units[SIGNIFICANT_DIGITS_POSITION] +
                units[FRACTION_DIGITS_POSITION].toDouble() / WEIGHT_FRACTION
}

/**
 * Sets whole kilograms first and then the tenths digit. For example, 72.56 gives 72, then 725 % 10
 * = 5. Each of the two calls also recomputes the pound values.
 */
fun WeightSelectionHelper.setWeightInKg(weightInKg: Double) {
    onKgSelected(weightInKg.toInt())
    onKgFractionSelected((weightInKg * WEIGHT_FRACTION).toInt() % WEIGHT_FRACTION)
}
