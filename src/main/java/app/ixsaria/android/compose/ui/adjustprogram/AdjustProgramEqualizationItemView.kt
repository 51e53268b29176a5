/*
 * Draws one equalization preset as a button whose colours, enabled state and accessibility
 * semantics come from the wrapper's active and selectable flags. Active presets use the
 * primary-container colour pair and others use the secondary pair. The view holds no state of its
 * own. A click only passes the wrapper's equalization to the item's callback, so the highlight
 * changes only when the caller supplies a new wrapper.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.backgroundColor
import app.ixsaria.android.compose.common.shapes.rounded10dp
import app.ixsaria.android.compose.common.shapes.rounded8dp
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.zeroElevation
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme

@Composable
fun AdjustProgramEqualizationItemView(
    modifier: Modifier,
    adjustProgramEqualizationItem: AdjustProgramEqualizationItem,
) {
    with(adjustProgramEqualizationItem) {
        // Theme colours are looked up by string key, and this same choice feeds both the button
        // colours and the semantics background.
        val containerColor = if (equalizationWrapper.isActive) {
            LocalAppTheme.current.colors["primaryContainer"]
        } else {
            LocalAppTheme.current.colors["secondaryContainer"]
        }
        // The text colour key mirrors the container choice, so the label stays on its matching
        // colour.
        val style = MaterialTheme.typography.body1Medium.copy(
            color = LocalAppTheme.current.colors[
                if (equalizationWrapper.isActive) "onPrimaryContainer" else "onSecondaryContainer"
            ]
        )
        val equalizationPreset = stringResource(equalizationWrapper.textResId)
        // The localized preset name is wrapped in the selected-preset format string whether or not
        // the preset is active, and the selected flag carries the real state.
        val selectedPreset = stringResource(
            R.string.remotecontrol_eadjust_modifier_selected_preset_accessibility,
            equalizationPreset
        )
        // Remembered so the semantics lambda is rebuilt only when the label, colour or wrapper
        // changes, not on every recomposition.
        val currentSemantic: SemanticsPropertyReceiver.() -> Unit = remember(
            selectedPreset,
            containerColor,
            equalizationWrapper
        ) {
            {
                contentDescription = selectedPreset
                // Custom semantics property from the common package that exposes the container
                // colour next to the label.
                backgroundColor = containerColor
                selected = equalizationWrapper.isActive
            }
        }
        // Content colour equals container colour, but the label stays readable because Text takes
        // its colour from the explicit style. Non-selectable presets are disabled and drawn at
        // half alpha.
        Button(
            modifier = modifier
                .semantics(properties = currentSemantic)
                .clip(shape = rounded8dp()),
            enabled = equalizationWrapper.isSelectable,
            shape = rounded10dp(),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = containerColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = containerColor.copy(alpha = 0.5f),
            ),
            elevation = ButtonDefaults.zeroElevation(),
            onClick = remember(equalizationOnClick, equalizationWrapper) {
                {
                    // Captures the wrapper at remember time, and the remember key refreshes the
                    // lambda when the wrapper changes.
                    equalizationOnClick(equalizationWrapper.equalization)
                }
            },
            contentPadding = PaddingValues(
                vertical = FenixSpaces.spacing16dp,
                horizontal = FenixSpaces.spacing8dp
            ),
        ) {
            Text(text = equalizationPreset, style = style)
        }
    }
}
