/*
 * Renders one adjustable program property as a column: a header with the property's title in
 * uppercase and its subtitle, then a slider with labels at its two ends, shown only when the
 * property has slider state. All text comes from string resources on the property's modifier type.
 * Slider changes go straight to the property's action callback, so the view keeps no state of its
 * own. The localized title also serves as the column's test tag and, with a suffix, as the
 * slider's tag.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ixsaria.android.compose.common.views.slider.BasicSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSlider
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getTagWithSuffix
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

@Composable
fun AdjustProgramPropertyView(
  property: AdjustProgramProperty,
  modifier: Modifier = Modifier,
) {
  // The title is resolved once here so that the column tag and the slider tag use the same text.
  val title = stringResource(property.adjustProgramModifierType.title)

  Column(
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(horizontal = FenixSpaces.spacing8dp, vertical = FenixSpaces.spacing16dp)
      .testTag(title)
      .setTestTagsAsResourceId(),
    horizontalAlignment = Alignment.Start,
  ) {
    // The header is always drawn, even when the property has no slider state.
    AdjustProgramPropertyHeader(property.adjustProgramModifierType)

    // This is resolved outside the lambda below because stringResource may only be called from
    // composable code.
    val stateDescription = stringResource(property.adjustProgramModifierType.contentDescriptionResId)

    // When state is null, the slider and the min/max labels are both skipped, leaving only the
    // header.
    property.state?.let { sliderState ->
      FenixAdvancedSlider(
        value = sliderState.value,
        basicSliderConfiguration = BasicSliderConfiguration(
          steps = sliderState.numberOfSteps,
          fromValue = sliderState.valueFrom,
          toValue = sliderState.valueTo,
        ),
        fenixAdvancedSliderConfiguration = FenixAdvancedSliderConfiguration(
          isEnabled = true,
          showTicks = false,
          showNumericIndicator = false,
          isSymmetric = property.adjustProgramModifierType.isSymmetric,
          sliderTestTag = getTagWithSuffix("arc_slider", title),
          onValueChange = { property.action(it) },
        ),
        contentDescriptionForValue = { stateDescription },
      )

      // The labels are placed below the slider inside the same null check, so they never appear
      // without it.
      AdjustProgramPropertySliderMinMaxView(property.adjustProgramModifierType)
    }
  }
}

@Composable
private fun AdjustProgramPropertyHeader(
  type: AdjustProgramModifierType,
) {
  Column(
    modifier = Modifier
      .padding(start = FenixSpaces.spacing16dp, end = FenixSpaces.spacing16dp, bottom = FenixSpaces.spacing16dp)
      .fillMaxWidth(),
    horizontalAlignment = Alignment.Start,
  ) {
    // The title is resolved a second time here and uppercased for display only, while the test
    // tags keep the original case.
    Text(
      text = stringResource(type.title).uppercase(),
      style = MaterialTheme.typography.subtitle1,
    )

    Spacer(modifier = Modifier.height(FenixSpaces.spacing4dp))

    Text(
      text = stringResource(type.subtitle),
      style = MaterialTheme.typography.body2Medium.copy(
        color = LocalAppTheme.current.colors["onAnySurfaceGrey"],
      ),
    )
  }
}

@Composable
private fun AdjustProgramPropertySliderMinMaxView(
  type: AdjustProgramModifierType,
) {
  Row(
    modifier = Modifier
      .padding(start = FenixSpaces.spacing20dp, top = FenixSpaces.spacing16dp, end = FenixSpaces.spacing20dp)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
  ) {
    // Both labels use weight 1f, so each takes half the row and long text wraps rather than
    // pushing the other label aside.
    Text(
      text = stringResource(id = type.lessTextResId),
      modifier = Modifier
        .weight(1f)
        .padding(end = FenixSpaces.spacing4dp),
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.body2Medium,
    )

    // End alignment keeps the "more" label flush with the right end of the slider, mirroring the
    // "less" label on the left.
    Text(
      text = stringResource(id = type.moreTextResId),
      modifier = Modifier
        .weight(1f)
        .padding(start = FenixSpaces.spacing4dp),
      textAlign = TextAlign.End,
      style = MaterialTheme.typography.body2Medium,
    )
  }
}
