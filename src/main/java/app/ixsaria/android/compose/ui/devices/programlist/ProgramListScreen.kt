/*
 * Renders a device's program list as a Jetpack Compose screen: a toolbar, then either a
 * placeholder shimmer or a scrolling list of titled program cards followed by a footer.
 * ProgramListScreen picks the branch from the incoming list, and ProgramBlock draws each block's
 * card by calling ProgramItem once per non-null entry. A tap on a row sends that item's Int id to
 * the onProgramClicked callback, which is passed down unchanged from the screen. The shimmer
 * composables keep their random sizes in remember, so each one keeps its layout across
 * recompositions.
 */
package app.ixsaria.android.compose.ui.devices.programlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.extensions.toDrawableRes
import app.ixsaria.android.ui.devices.programlist.ProgramBlockStateUi
import app.ixsaria.android.ui.devices.programlist.ProgramListItem

import kotlin.random.Random

/**
 * Stateless screen: all data arrives through the list and all user actions leave through the three
 * callbacks.
 */
@Composable
internal fun ProgramListScreen(
    list: List<ProgramBlockStateUi>?,
    onProgramClicked: (Int) -> Unit,
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxSize().imePadding(),
    ) {
        Toolbar(
            title = stringResource(R.string.programdetail_screen_title),
            onBackClick = onBackClicked,
            onInfoClick = onInfoClicked,
        )
        // A null list and an empty list both show the shimmer, so an empty result is never drawn
        // as an empty list.
        if (list.isNullOrEmpty()) ProgramListShimmer() else LazyColumn(
            modifier =
                Modifier.background(color = LocalAppTheme.current.colors.get("surface"))
                    .setTestTagWithResourceId("program_list")
                    .fillMaxSize(),
            contentPadding = PaddingValues(FenixSpaces.spacing16dp),
        ) {
            // One ProgramBlock per list element, each rendering its optional title above its own
            // card.
            items(list) { ProgramBlock(ui = it, onProgramClicked = onProgramClicked) }
            // The footer is a single item after the last block, so it scrolls with the list and is
            // reached only at the end.
            item { FooterItem(Modifier.padding(top = FenixSpaces.spacing24dp)) }
        }
    }
}

/**
 * Draws one titled group of programs as a rounded card, with dividers only between rows.
 */
@Composable
private fun ProgramBlock(
    ui: ProgramBlockStateUi,
    modifier: Modifier = Modifier,
    onProgramClicked: (Int) -> Unit,
) {
    // A block without titleResId gets no heading, and its card follows the previous content
    // directly.
    ui.titleResId?.let {
        Text(
            text = stringResource(it).uppercase(),
            modifier = Modifier.padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp),
            color = LocalAppTheme.current.colors.get("tertiaryContainer"),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    Column(
        modifier = modifier.fillMaxWidth().background(
            color = LocalAppTheme.current.colors.get("surfaceVariant"),
            shape = LocalAppTheme.current.shapes.cardSmallShape,
        ),
    ) {
        // Null entries are dropped before indexing, so index counts only the rows that are
        // actually drawn.
        ui.programs.filterNotNull().forEachIndexed { index, uiModel ->
            ProgramItem(
                uiModel,
                onProgramClicked = onProgramClicked,
            )
            // The last index is computed from non-null entries only, matching the filtered list.
            // For programs [a, null, b], the filtered list is [a, b], the count is 2, and a
            // divider follows index 0 only. If every entry is null, the card is drawn with no
            // rows.
            if (index != ui.programs.count { it != null } - 1) {
                Divider(Modifier.padding(horizontal = FenixSpaces.spacing16dp))
            }
        }
    }
}

/**
 * Static footer content; it takes no data and no callbacks.
 */
@Composable
private fun FooterItem(modifier: Modifier = Modifier) {
    Column(modifier) {
        // A highlighted row with the push-button icon and the primary footer text, which takes the
        // remaining width through weight(1f).
        Row(
            modifier =
                Modifier.padding(top = FenixSpaces.spacing24dp)
                    .fillMaxWidth()
                    .background(
                        color = LocalAppTheme.current.colors.get("secondaryContainer"),
                        shape = LocalAppTheme.current.shapes.cardSmallShape,
                    )
                    .padding(horizontal = FenixSpaces.spacing16dp, FenixSpaces.spacing12dp),
        ) {
            Icon(
                painter = Icons.pushButton,
                contentDescription = null,
                modifier = Modifier.size(FenixSpaces.spacing32dp),
                tint = LocalAppTheme.current.colors.get("onAnySurfaceGrey"),
            )
            Spacer(modifier = Modifier.width(FenixSpaces.spacing12dp))
            Text(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                text = stringResource(R.string.programlist_footer_primarytext),
                style = MaterialTheme.typography.body2,
            )
        }
        Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
        Text(
            modifier = Modifier.fillMaxWidth().padding(top = FenixSpaces.spacing16dp),
            text = stringResource(R.string.programlist_footer_secondarytext),
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Placeholder shown while no data is available: two title bars, each followed by a card of fake
 * rows.
 */
@Composable
private fun ProgramListShimmer(modifier: Modifier = Modifier) {
    // nextInt(3, 5) excludes the upper bound, so each card gets 3 or 4 rows. remember keeps that
    // count fixed for as long as this shimmer stays in the composition.
    val shimmerItemsBlock = remember { Random.nextInt(3, 5) }
    val shimmerItemsList = remember { Random.nextInt(3, 5) }
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(FenixSpaces.spacing16dp),
        verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing16dp),
    ) {
        // The title bar and card pairs mirror the title and card layout that ProgramBlock produces
        // for real data.
        item { TitleShimmer(modifier = Modifier.padding(FenixSpaces.spacing24dp)) }
        item {
            Column(
                modifier =
                    Modifier.fillMaxWidth().background(
                        color = LocalAppTheme.current.colors.get("secondaryContainer"),
                        shape = LocalAppTheme.current.shapes.cardSmallShape,
                    ),
            ) {
                // Rows use the same divider rule as ProgramBlock: one between each pair of rows
                // and none after the last.
                repeat(shimmerItemsBlock) {
                    ProgramItemShimmer()
                    if (it != shimmerItemsBlock - 1) {
                        Divider(Modifier.padding(horizontal = FenixSpaces.spacing16dp))
                    }
                }
            }
        }
        item { TitleShimmer(modifier = Modifier.padding(FenixSpaces.spacing24dp)) }
        item {
            Column(
                modifier =
                    Modifier.fillMaxWidth().background(
                        color = LocalAppTheme.current.colors.get("secondaryContainer"),
                        shape = LocalAppTheme.current.shapes.cardSmallShape,
                    ),
            ) {
                repeat(shimmerItemsList) {
                    ProgramItemShimmer()
                    if (it != shimmerItemsList - 1) {
                        Divider(Modifier.padding(horizontal = FenixSpaces.spacing16dp))
                    }
                }
            }
        }
    }
}

/**
 * A solid 16dp-high, full-width bar that stands in for a block heading.
 */
@Composable
private fun TitleShimmer(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing8dp)
            .height(FenixSpaces.spacing16dp)
            .background(
                color = LocalAppTheme.current.colors.get("secondaryContainer"),
            ),
    )
}

/**
 * A fake row with the same 104dp height as ProgramItem, so swapping in real rows keeps each row's
 * height.
 */
@Composable
private fun ProgramItemShimmer(modifier: Modifier = Modifier) {
    // Each row randomly shows or omits the subtitle bar. Because the value is remembered, a row
    // does not flicker between the two forms on recomposition.
    val haveSubtitle = remember { Random.nextBoolean() }
    // nextInt(3, 8) yields 3 to 7, so the fraction is 0.3 to 0.7 of the column width. For example,
    // 5 becomes 0.5f, a bar half as wide as the column.
    val textTitleWeight = remember { Random.nextInt(3, 8) / 10f }
    val textSubtitleWeight = remember { Random.nextInt(3, 8) / 10f }

    Row(
        modifier = modifier.fillMaxWidth().height(104.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(FenixSpaces.spacing40dp)
                .background(
                    color = LocalAppTheme.current.colors.get("secondaryContainer"),
                    shape = CircleShape,
                )
                .padding(start = FenixSpaces.spacing24dp),
        )

        // weight(1f) lets the text bars fill the width left after the 40dp circle.
        Column(Modifier.weight(weight = 1f).padding(start = FenixSpaces.spacing16dp, end = FenixSpaces.spacing24dp)) {
            Box(
                modifier = Modifier
                    .height(FenixSpaces.spacing16dp)
                    .fillMaxWidth(textTitleWeight)
                    .background(
                        color = LocalAppTheme.current.colors.get("secondaryContainer"),
                    ),
            )

            // The 8dp gap is added only together with the subtitle bar, so rows without a subtitle
            // have no extra space.
            if (haveSubtitle) {
                Spacer(Modifier.height(FenixSpaces.spacing8dp))
                Box(
                    modifier = Modifier
                        .height(FenixSpaces.spacing12dp)
                        .fillMaxWidth(textSubtitleWeight)
                        .background(
                            color = LocalAppTheme.current.colors.get("secondaryContainer"),
                        ),
                )
            }
        }
    }
}

/**
 * One clickable program row: icon, name, optional base-program line, optional push-button mark,
 * and an arrow.
 */
@Composable
private fun ProgramItem(
    item: ProgramListItem,
    modifier: Modifier = Modifier,
    onProgramClicked: (Int) -> Unit,
) {
    // The test tag includes the program type, so tests can find a row by type. The click reports
    // item.id and not the row's position in the list.
    Row(
        modifier =
            modifier.testTag("ProgramItem_${item.hiProgram.programType}")
                .fillMaxWidth()
                .height(104.dp)
                .clickable { onProgramClicked(item.id) }
                .padding(horizontal = FenixSpaces.spacing16dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is resolved from hiProgram. The same resource id also goes into a test tag,
        // so tests can check which icon was chosen.
        Icon(
            painter = painterResource(item.hiProgram.toDrawableRes()),
            contentDescription = null,
            modifier = Modifier
                .size(FenixSpaces.spacing40dp)
                .testTag("DrawableId_${item.hiProgram.toDrawableRes()}")
                .background(LocalAppTheme.current.colors.get("primary"), CircleShape)
                .padding(FenixSpaces.spacing8dp),
            tint = LocalAppTheme.current.colors.get("onPrimary"),
        )
        Spacer(Modifier.width(FenixSpaces.spacing16dp))
        Column(modifier.weight(1f)) {
            // requireNotNull throws IllegalArgumentException if the name is null, which ends
            // composition instead of drawing a blank title.
            Text(
                text = requireNotNull(item.hiProgramName),
                style = MaterialTheme.typography.h3,
            )
            // The second line is drawn only when a base program name exists. It reads as the
            // localized prefix, a space, and that name.
            item.baseHiProgramName?.let {
                Text(
                    text = "${stringResource(R.string.programlist_item_description_prefix)} $it",
                    color = LocalAppTheme.current.colors.get("onAnySurfaceGrey"),
                    style = MaterialTheme.typography.body2Medium,
                )
            }
        }
        Spacer(modifier = Modifier.width(FenixSpaces.spacing16dp))
        // The push-button icon marks items whose isOnToggle is true; other rows show only the
        // arrow.
        if (item.isOnToggle) {
            Icon(
                painter = Icons.pushButton,
                contentDescription = null,
                modifier = Modifier.size(FenixSpaces.spacing32dp),
                tint = LocalAppTheme.current.colors.get("onAnySurfaceGrey"),
            )
        }
        // Every row ends with the small arrow, whatever the item's flags.
        Icon(
            painter = Icons.arrowSmall,
            contentDescription = null,
            modifier = Modifier.size(FenixSpaces.spacing16dp),
            tint = LocalAppTheme.current.colors.get("onAnySurfaceGrey"),
        )
    }
}
