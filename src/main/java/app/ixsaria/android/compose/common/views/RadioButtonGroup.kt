/*
 * Renders a vertically scrollable single-choice list from a map of keys to labels.
 * RadioButtonGroup places the header first, then one OptionRow per map entry, then the footer. An
 * entry is marked selected when its key equals selectedOption. Each row reports its key through
 * onOptionSelected. The group holds no selection state, so the caller must pass back the updated
 * selectedOption for the highlight to move.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeMedium
import app.ixsaria.android.compose.fenixdesign.nonScaled
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

@Composable
fun <K> RadioButtonGroup(
    modifier: Modifier,
    options: Map<K, String>,
    selectedOption: K?,
    onOptionSelected: (K) -> Unit,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .setTestTagsAsResourceId(),
        verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing4dp.nonScaled),
        horizontalAlignment = Alignment.Start
    ) {
        header()
        // Rows follow the map's iteration order, so an insertion-ordered map keeps the options in
        // the order they were added.
        for (option in options) {
            // When selectedOption is null, no row with a non-null key is selected.
            OptionRow(option, selectedOption == option.key, onOptionSelected)
        }
        footer()
    }
}

@Composable
private fun <K> OptionRow(option: Map.Entry<K, String>, selected: Boolean, onOptionSelected: (K) -> Unit) {
    val shape = fenixRoundedShapeMedium()
    // Selected rows fill with the surfaceVariant theme color and the others with surface, both
    // inside the same rounded shape.
    val bgModifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = sizes.optionViewMinHeight)
        .background(
            if (selected) LocalAppTheme.current.colors["surfaceVariant"] else LocalAppTheme.current.colors["surface"],
            shape
        ).clip(shape)

    // Every row is passed CheckboxType.RADIO, and a click sends only this entry's key.
    Checkbox(selected, bgModifier, CheckboxType.RADIO, option.value, { onOptionSelected(option.key) }) {
        Spacer(modifier = Modifier.width(FenixSpaces.spacing16dp.nonScaled))
        Text(text = option.value, style = MaterialTheme.typography.body2Medium)
    }
}

/**
 * An anonymous object keeps the row's minimum height of 66 dp private to this file.
 */
private val sizes = object {
    val optionViewMinHeight = 66.dp
}
