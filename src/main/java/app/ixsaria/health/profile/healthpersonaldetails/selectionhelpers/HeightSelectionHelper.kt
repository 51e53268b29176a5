/*
 * Keeps a height picker's centimetre value and its feet and inches value in step. Picking
 * centimetres converts to feet and inches and remembers that pick. Picking feet or inches keeps
 * the other imperial part as it was, then recomputes centimetres unless the pair still matches the
 * remembered metric pick.
 */
package app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers

import app.ixsaria.android.utils.HeightConverter
import javax.inject.Inject

val EMPTY_HEIGHT_SELECTION = HeightSelection(0, 0, 0)

class HeightSelectionHelper @Inject constructor() {
    private var currentSelection: HeightSelection = EMPTY_HEIGHT_SELECTION

    // Last selection made in centimetres. If feet and inches are later picked back to its values,
    // its exact cm is reused, so a round trip through imperial units does not change the chosen
    // cm.
    private var metricBackingSelection: HeightSelection = EMPTY_HEIGHT_SELECTION

    val selectedCm: Int get() = currentSelection.cm

    fun onCmSelected(cm: Int) {
        val (feet, inches) = HeightConverter.convertCentimetersToFeetAndInches(cm)
        currentSelection = HeightSelection(cm, feet, inches)
        metricBackingSelection = currentSelection
    }

    val selectedFeet: Int get() = currentSelection.feet

    fun onFeetSelected(feet: Int) = onImperialUnitSelected(feet, currentSelection.inches)

    val selectedInches: Int get() = currentSelection.inches

    fun onInchesSelected(inches: Int) = onImperialUnitSelected(currentSelection.feet, inches)

    private fun onImperialUnitSelected(feet: Int, inches: Int) {
        // Reuse the last metric selection while the imperial values still match it
        val cm = if (feet == metricBackingSelection.feet && inches == metricBackingSelection.inches) {
            metricBackingSelection.cm
        } else {
            HeightConverter.convertFeetAndInchesToCentimetersInt(feet, inches)
        }

        currentSelection = HeightSelection(cm, feet, inches)
    }
}
