/*
 * Draws an equalizer sheet with three band curves above one titled slider for each band that has
 * an item. While a slider is dragged, it writes its value into a local state map keyed by band
 * type. The curves read that map first, so they follow the drag. Value changes are wrapped in the
 * band's own new-value action and sent through actions. The sliders list is built before the
 * column is composed, and each entry keeps the item together with its two callbacks.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.common.views.slider.BasicSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSlider
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSliderConfiguration
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationActions.EqualizationValueChangedActions

/**
 * The equalizer sheet: the curves of the three bands over a slider per band. A band without an
 * item has no slider; the curves follow the values while they are dragged.
 */
@Composable
internal fun AdjustProgramEqualizationBottomSheetContent(
    bassEqualizerItem: EqualizerItem?,
    middleEqualizerItem: EqualizerItem?,
    trebleEqualizerItem: EqualizerItem?,
    actions: (AdjustProgramEqualizationActions) -> Unit,
) {
    // Holds the value shown mid-drag for each band, and a band with no entry falls back to its
    // item's value. It is remembered without keys, so entries stay across recompositions, and
    // being a snapshot map, each write recomposes the curves.
    val displayedValues = remember { mutableStateMapOf<EqualizerItemType, Float>() }
    // Maps the displayed value, or else valueOrDefault, onto the curve through the item's from/to
    // range. A missing item gives 0.5f.
    fun EqualizerItem?.percentage() = this?.let {
        (displayedValues[it.equalizerItemType] ?: it.valueOrDefault)
            .toCurvePercentage(it.fromValueOrDefault, it.toValueOrDefault)
    } ?: 0.5f
    // mapNotNull drops bands whose item is null, so the list keeps bass, middle, treble order but
    // holds only the present bands.
    val sliders = listOfNotNull(
        bassEqualizerItem to EqualizationValueChangedActions::BassNewValue,
        middleEqualizerItem to EqualizationValueChangedActions::MiddleNewValue,
        trebleEqualizerItem to EqualizationValueChangedActions::TrebleNewValue,
    ).mapNotNull { (item, action) ->
        item?.let {
            // The second argument turns a value into the band's action and hands it to actions.
            // The trailing lambda records the value being displayed, which redraws the curves.
            EqualizerSliderContent(it, { value -> actions(action(value)) }) { value ->
                displayedValues[it.equalizerItemType] = value
            }
        }
    }

    Column(Modifier.fillMaxWidth().padding(FenixSpaces.spacing16dp)) {
        // The three percentages are recomputed on each recomposition, so a change in
        // displayedValues moves the curves.
        CurvesView(
            Modifier.fillMaxWidth().height(120.dp),
            bassEqualizerItem.percentage(),
            middleEqualizerItem.percentage(),
            trebleEqualizerItem.percentage(),
        )
        sliders.forEach { slider ->
            val item = slider.equalizerItem
            // The description is looked up once per slider and returned for every value by
            // contentDescriptionForValue.
            val description = stringResource(item.equalizerItemType.contentDescriptionResId)
            Text(
                text = stringResource(item.equalizerItemType.titleResId),
                style = MaterialTheme.typography.subtitle1,
                color = LocalAppTheme.current.colors["onSurface"],
            )
            // The slider starts from item.valueOrDefault, not from the displayed value. It is
            // disabled when item.values is null, and the OrDefault values then fill in the range
            // and steps.
            FenixAdvancedSlider(
                value = item.valueOrDefault,
                basicSliderConfiguration = BasicSliderConfiguration(
                    steps = item.numberOfStepsOrDefault,
                    fromValue = item.fromValueOrDefault,
                    toValue = item.toValueOrDefault,
                ),
                fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
                    isEnabled = item.values != null,
                    showTicks = false,
                    isSymmetric = true,
                    onValueChange = slider.onValueChanged,
                    onDisplayedValueAdjusted = slider.onDisplayedValueAdjusted,
                ),
                contentDescriptionForValue = { description },
            )
        }
    }
}
