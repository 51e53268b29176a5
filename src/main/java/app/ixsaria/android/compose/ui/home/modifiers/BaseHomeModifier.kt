/*
 * Renders one home-screen adjustment card: a title in a rounded panel, optional caller content,
 * and an optional description with a slider bound to a UiAdjustModifierState. BaseHomeModifierView
 * builds the outer column and panel, then passes state, configuration and callback to
 * SliderSection. SliderSection draws the slider only when state is non-null and calls
 * SliderMinMaxView for end labels when an upper label is set. Moves leave only through
 * onNewValueSelected; this code keeps no state, and the slider value is read from state on each
 * composition.
 */
package app.ixsaria.android.compose.ui.home.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.compose.common.shapes.rounded16dp
import app.ixsaria.android.compose.common.views.slider.BasicSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSlider
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSliderConfiguration
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme

/**
 * With showSlider false only the title and content appear. With state null the description still
 * shows but no slider does.
 */
@Composable
internal fun BaseHomeModifierView(
    modifier: Modifier,
    tabConfiguration: TabConfiguration<HomeTabType>,
    state: UiAdjustModifierState?,
    baseHomeModifierViewConfiguration: BaseHomeModifierViewConfiguration,
    onNewValueSelected: (Float) -> Unit,
    showSlider: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(height = FenixSpaces.spacing16dp))
        // Padding comes before clip and background, so the 24dp top and bottom gaps fall outside
        // the rounded surface. With the 16dp spacer above, the surface begins 16 + 24 = 40dp below
        // the column top.
        Box(
            modifier = Modifier
                .padding(
                    top = FenixSpaces.spacing24dp,
                    bottom = FenixSpaces.spacing24dp
                )
                .clip(rounded16dp())
                .background(
                    color = LocalAppTheme.current.colors.get("surfaceVariant")
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // This 24dp padding sits inside the clipped surface, so the title, content and slider
            // keep clear of the rounded edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(all = FenixSpaces.spacing24dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = tabConfiguration.optionName,
                    style = MaterialTheme.typography.h3,
                    modifier = Modifier.padding(
                        bottom = Dimens.contentSpacingMediumSmall
                    )
                )
                // Caller content goes between the title and the slider section, so any extra
                // controls appear above the description.
                content()
                if (showSlider) {
                    SliderSection(
                        configuration = baseHomeModifierViewConfiguration,
                        state = state,
                        tabConfiguration = tabConfiguration,
                        onNewValueSelected = onNewValueSelected
                    )
                }
            }
        }
    }
}

@Composable
private fun SliderSection(
    configuration: BaseHomeModifierViewConfiguration,
    state: UiAdjustModifierState?,
    tabConfiguration: TabConfiguration<HomeTabType>,
    onNewValueSelected: (Float) -> Unit
) {
    // The description resource is resolved whenever the section is shown, even if state is null,
    // so the configuration must always carry a usable string id.
    val descriptionText = configuration.descriptionResId
    Text(
        text = stringResource(id = descriptionText),
        style = MaterialTheme.typography.body2
    )
    Spacer(modifier = Modifier.height(FenixSpaces.spacing32dp))

    // A null state skips the slider and the end labels, but the description and the 32dp spacer
    // above it are still drawn.
    state?.let { currentState ->
        FenixAdvancedSlider(
            value = currentState.value,
            basicSliderConfiguration = BasicSliderConfiguration(
                steps = currentState.numberOfSteps,
                fromValue = currentState.valueFrom,
                toValue = currentState.valueTo
            ),
            fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
                showNumericIndicator = false,
                isEnabled = tabConfiguration.isEnabled,
                onValueChange = { onNewValueSelected(it) },
                showTicks = false,
                isSymmetric = configuration.isSliderSymmetric,
                sliderTestTag = configuration.sliderTestTag
            )
        )

        // The lower label is required but is shown only when the upper label id is non-null, so
        // both end labels appear together or neither does.
        configuration.upperLevelLabelResId?.let { upperLevelLabelResId ->
            SliderMinMaxView(
                lowerLevelLabelResId = configuration.lowerLevelLabelResId,
                upperLevelLabelResId = upperLevelLabelResId
            )
        }
    }
}

@Composable
private fun SliderMinMaxView(lowerLevelLabelResId: Int, upperLevelLabelResId: Int) {
    // SpaceBetween in a full-width row puts the lower label at the start edge and the upper label
    // at the end edge, under the slider's two ends.
    Row(
        modifier = Modifier
            .padding(top = FenixSpaces.spacing16dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(lowerLevelLabelResId),
            style = MaterialTheme.typography.body2Medium
        )

        Text(
            text = stringResource(id = upperLevelLabelResId),
            style = MaterialTheme.typography.body2Medium
        )
    }
}
