/*
 * Shows a preset equalization section: a header row with a title, a subtitle and a clickable
 * equalizer icon, above a horizontal carousel with one item view per entry. Nothing is drawn when
 * the list is empty. Tapping the icon sends ShowEqualization through the actions callback. The
 * carousel's list state is shared with a launched effect that scrolls to the first active entry
 * whenever the list changes.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Applied to the carousel through setTestTagWithResourceId, so tests can locate the list by this
 * tag.
 */
const val TEST_TAG_EQUALIZATION_LIST_VIEW = "equalizationListView"

@Composable
fun AdjustProgramEqualizationView(
    adjustProgramEqualizationItems: List<AdjustProgramEqualizationItem>,
    color: Color = LocalAppTheme.current.colors["onSurface"],
    actions: (action: AdjustProgramEqualizationActions) -> Unit
) {
    // An empty list skips the whole section, header included, not just the carousel.
    if (adjustProgramEqualizationItems.isEmpty()) return

    Column {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets the title and subtitle column take the leftover width, which keeps
            // the icon at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.remotecontrol_eadjust_modifier_presets_title).uppercase(),
                    modifier = Modifier.padding(start = FenixSpaces.spacing16dp),
                    style = MaterialTheme.typography.subtitle1,
                )

                Text(
                    text = stringResource(R.string.remotecontrol_eadjust_modifier_presets_subtitle),
                    modifier = Modifier.padding(
                        start = FenixSpaces.spacing16dp,
                        top = FenixSpaces.spacing4dp
                    ),
                    style = MaterialTheme.typography.body2Medium.copy(
                        color = LocalAppTheme.current.colors["onAnySurfaceGrey"]
                    )
                )
            }

            Icon(
                Icons.equalizer,
                contentDescription = stringResource(R.string.remotecontrol_eadjust_modifier_presets_accessibility),
                modifier = Modifier
                    .padding(start = FenixSpaces.spacing16dp, end = FenixSpaces.spacing16dp)
                    .clickable {
                        // This is the only action this view sends; the item views get no callback
                        // from here.
                        actions(AdjustProgramEqualizationActions.ShowEqualization)
                    }
                    .semantics {
                        // Exposes the icon's drawable resource through the drawableId semantics
                        // property.
                        drawableId = app.ixsaria.android.R.drawable.ic_icon_equalizer
                    },
                tint = color
            )
        }

        // Remembered across recompositions and passed both to the LazyRow and to the scroll effect
        // below, so the effect moves the same carousel that is displayed.
        val state = rememberLazyListState()

        LazyRow(
            modifier = Modifier
                .padding(start = FenixSpaces.spacing16dp, end = FenixSpaces.spacing16dp)
                .defaultMinSize(minHeight = sizes.carouselMinHeight)
                .setTestTagWithResourceId(TEST_TAG_EQUALIZATION_LIST_VIEW),
            state = state,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each entry becomes a separate lazy item, and its padding depends on its position.
            adjustProgramEqualizationItems.forEachIndexed { index, adjustProgramEqualization ->
                item {
                    AdjustProgramEqualizationItemView(
                        when (index) {
                            // With three items, index 0 gets only 4dp end padding, index 2 only
                            // 4dp start padding, and index 1 gets 4dp on both sides. A single item
                            // has lastIndex 0 too, but this first branch matches, so it gets end
                            // padding only.
                            0 -> Modifier.padding(end = FenixSpaces.spacing4dp)
                            adjustProgramEqualizationItems.lastIndex -> Modifier.padding(start = FenixSpaces.spacing4dp)
                            else -> Modifier.padding(horizontal = FenixSpaces.spacing4dp)
                        },
                        adjustProgramEqualization
                    )
                }
            }
        }

        // Scroll the carousel to the currently active equalization, if any
        LaunchedEffect(adjustProgramEqualizationItems) {
            // The effect restarts when the key list is no longer equal to the previous one.
            // indexOfFirst gives -1 when no entry is active, and if several are active it picks
            // the lowest index.
            val indexOfFirst =
                adjustProgramEqualizationItems.indexOfFirst { it.equalizationWrapper.isActive }
            if (indexOfFirst >= 0) {
                // scrollToItem jumps straight to the item without animating.
                state.scrollToItem(indexOfFirst)
            }
        }
    }
}

/**
 * File-private anonymous object that groups fixed sizes; carouselMinHeight keeps the carousel at
 * least 82dp tall even when its items are shorter.
 */
private val sizes = object {
    val carouselMinHeight = 82.dp
}
