/*
 * Renders the adjust-program screen in the IDE preview using fixed sample data, in two variants.
 * Each variant builds four equalization items from zeroed Equalization values that differ only in
 * their enabled and selected flags. It also builds one property for each of the four modifier
 * types, all sharing a state whose current value is 0.5f. It then draws AdjustProgramScreen inside
 * AppTheme with the smoked surface. The two functions differ only in the title and the three
 * boolean arguments, and every callback is empty, so interacting with the preview does nothing.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationItem
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramModifierType
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramProperty
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramScreen
import app.ixsaria.android.ui.home.adjustprogram.Equalization
import app.ixsaria.android.ui.home.adjustprogram.EqualizationWrapper

@Preview
@Composable
fun AdjustProgramScreenPreview() {
    // The four wrappers cover the constructor defaults, both flags off, only enabled set, and
    // enabled with selection cleared, so each item appearance can be compared side by side.
    val equalizations = listOf(
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0)),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = false, selected = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = true),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = true, selected = false)
    ).map {
        AdjustProgramEqualizationItem(it, { })
    }

    val properties = listOf(
        AdjustProgramModifierType.Volume,
        AdjustProgramModifierType.NoiseReduction,
        AdjustProgramModifierType.SpeechFocus,
        AdjustProgramModifierType.Dynamic
    ).map {
        AdjustProgramProperty(
            it, value = UiAdjustModifierState(current = 0.5f, 0f, 1f, 10)
        ) { }
    }
    AppTheme(smokedTheme = AppThemeSurfaceType.SMOKED) {
        AdjustProgramScreen(
            "Adjust Calm Situation (Automatic)", equalizations, properties, true, true, false
        ) {
        }
    }
}

@Preview
@Composable
fun AdjustProgramScreenPreviewWithSaveOnly() {
    val equalizations = listOf(
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0)),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = false, selected = false),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = true),
        EqualizationWrapper(Equalization(0.0, 0.0, 0.0), enabled = true, selected = false)
    ).map {
        AdjustProgramEqualizationItem(it, { })
    }

    val properties = listOf(
        AdjustProgramModifierType.Volume,
        AdjustProgramModifierType.NoiseReduction,
        AdjustProgramModifierType.SpeechFocus,
        AdjustProgramModifierType.Dynamic
    ).map {
        AdjustProgramProperty(
            it, value = UiAdjustModifierState(current = 0.5f, 0f, 1f, 10)
        ) { }
    }
    AppTheme(smokedTheme = AppThemeSurfaceType.SMOKED) {
        // This call reverses the first preview's flag pattern, which gives the layout the function
        // name calls save-only.
        AdjustProgramScreen(
            "Some program", equalizations, properties, false, false, true
        ) {
        }
    }
}
