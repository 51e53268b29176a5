/*
 * Renders DeletableProgramsScreen with fixed sample data under the SMOKED theme, for preview only.
 * The eight list items come from a small helper that supplies an empty selection callback. The
 * screen's back and delete callbacks are empty as well, so nothing in the preview reacts to input.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.adjustprogram.DeletableProgramsScreen
import app.ixsaria.android.ui.home.savenewprogram.DeletableProgramListItem

@FullPreview
@Composable
fun DeletableProgramsScreenPreview() {
    // Only the Music entry is selected, and only the first Restaurant entry is deletable. The last
    // two entries share the title "Restaurant 1" but have different subtitles, so the list shows
    // duplicate titles.
    val adjustProgramPropertyList = listOf(
        deletableProgramListItem("Restaurant", "Speech in noise", false, true),
        deletableProgramListItem("Music", "Music", true, false),
        deletableProgramListItem("Speech in noise 1", "Speech in noise", false, false),
        deletableProgramListItem("Speech in noise 2", "Speech in noise", false, false),
        deletableProgramListItem("Speech in noise 3", "Speech in noise", false, false),
        deletableProgramListItem("Speech in noise 4", "Speech in noise", false, false),
        deletableProgramListItem("Restaurant 1", "Speech in noise 2", false, false),
        deletableProgramListItem("Restaurant 1", "Speech in noise 3", false, false)
    )
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Passes enabled = false, so the preview shows the screen as it renders with that flag
        // off.
        DeletableProgramsScreen(
            onBackClicked = {},
            subtitleId = R.string.eadjust_manageprograms_exceedfour_baseprograms_subtitle,
            adjustProgramPropertyList = adjustProgramPropertyList,
            enabled = false,
            onDelete = {}
        )
    }
}

@Composable
private fun deletableProgramListItem(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    isDeletable: Boolean
) = DeletableProgramListItem(
    title = title, subtitle = subtitle, isSelected = isSelected, isDeletable = isDeletable, onSelect = {}
)
