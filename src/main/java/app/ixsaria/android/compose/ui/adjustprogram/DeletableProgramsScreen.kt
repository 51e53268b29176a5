/*
 * Renders a screen for choosing which programs to delete: a toolbar, a scrollable area with a
 * description and a rounded card of program rows, and a confirm button pinned below it. Each row
 * is either a non-selectable entry marked as the active program or a checkbox whose state comes
 * from the item and whose toggle calls the item's own click handler. The screen holds no state of
 * its own. Selection, the button's enabled flag and the callbacks all come from the caller, so the
 * list must be rebuilt with new items for a change to show.
 */
package app.ixsaria.android.compose.ui.adjustprogram

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.shapes.rounded20dp
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Checkbox
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.home.savenewprogram.DeletableProgramListItem
import app.ixsaria.ui.common.extensions.withPrefix

/**
 * Takes descriptionId as a string resource id, resolved with stringResource. The enabled flag only
 * controls the bottom button, not the rows.
 */
@Composable
fun DeletableProgramsScreen(
    onBackClicked: () -> Unit,
    descriptionId: Int,
    deletableProgramListItemList: List<DeletableProgramListItem>,
    enabled: Boolean,
    onConfirmClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Toolbar(title = stringResource(R.string.eadjust_manageprograms_bartitle), onBackClick = onBackClicked)
        Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
        // weight(1f) gives this column the height left after the toolbar, spacer, divider and
        // button, so the button stays at the bottom and only this part scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(
                    start = FenixSpaces.spacing16dp,
                    end = FenixSpaces.spacing16dp,
                    bottom = FenixSpaces.spacing16dp,
                ),
                text = stringResource(descriptionId),
                style = MaterialTheme.typography.body2,
            )
            // Padding comes before background in this chain, so it acts as an outer margin and the
            // surface colour fills only the inner rounded card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = FenixSpaces.spacing16dp,
                        end = FenixSpaces.spacing16dp,
                        bottom = FenixSpaces.spacing24dp,
                    )
                    .background(
                        color = LocalAppTheme.current.colors["surfaceVariant"],
                        shape = rounded20dp(),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                deletableProgramListItemList.forEachIndexed { index, deletableProgramListItem ->
                    DeletableProgramView(item = deletableProgramListItem)
                    // Dividers go only between rows: with three items, indices 0 and 1 get one and
                    // index 2 does not. An empty list draws an empty card.
                    if (index < deletableProgramListItemList.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = FenixSpaces.spacing24dp,
                            ),
                        )
                    }
                }
            }
        }
        Divider()
        // Here background comes before padding, so the surface colour also fills the 24dp and 16dp
        // padding around the button.
        PrimaryButton(
            modifier = Modifier
                .background(color = LocalAppTheme.current.colors["surfaceVariant"])
                .height(IntrinsicSize.Max)
                .fillMaxWidth()
                .padding(
                    start = FenixSpaces.spacing16dp,
                    top = FenixSpaces.spacing24dp,
                    end = FenixSpaces.spacing16dp,
                    bottom = FenixSpaces.spacing24dp,
                ),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.eadjust_manageprograms_bottombutton_title,
                isEnabled = enabled,
                onClick = { onConfirmClicked() },
            ),
        )
    }
}

/**
 * Picks the row variant from item.isActiveProgram. Both variants share the same padding and the
 * same icon-and-title content.
 */
@Composable
private fun DeletableProgramView(
    item: DeletableProgramListItem,
) {
    // Built once so that the active row and the checkbox row get identical size and spacing.
    val mod = Modifier
        .fillMaxWidth()
        .padding(
            vertical = FenixSpaces.spacing24dp,
            horizontal = FenixSpaces.spacing16dp,
        )

    // The active program gets no checkbox, so it cannot be marked for deletion. A trailing label
    // is shown instead.
    if (item.isActiveProgram) {
        Row(
            modifier = mod,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DeletableProgramViewContent(item = item)
            Text(
                style = MaterialTheme.typography.bodyMedium,
                text = stringResource(R.string.eadjust_manageprograms_activeprogram),
            )
        }
    } else {
        // The new value passed to onValueChange is ignored. The tick follows item.isSelected
        // alone, so it changes only when the caller supplies an item with an updated isSelected.
        Checkbox(
            checked = item.isSelected,
            modifier = mod,
            onValueChange = { item.onClick() },
        ) {
            DeletableProgramViewContent(item = item)
        }
    }
}

/**
 * Uses a RowScope receiver because the text column below needs weight, which only exists inside a
 * Row.
 */
@Composable
private fun RowScope.DeletableProgramViewContent(
    item: DeletableProgramListItem,
) {
    // Modifier order matters here. The primary-coloured circle is drawn at the full 42dp, then the
    // 8dp padding shrinks the tinted icon to 26dp inside it.
    Image(
        painter = painterResource(app.ixsaria.android.R.drawable.ic_icon_tab_custom),
        contentDescription = null,
        modifier = Modifier
            .background(
                color = LocalAppTheme.current.colors["primary"],
                shape = CircleShape,
            )
            .size(sizes.programListProgramItemIconSize)
            .padding(FenixSpaces.spacing8dp)
            .clip(CircleShape),
        colorFilter = ColorFilter.tint(
            color = LocalAppTheme.current.colors["onPrimary"],
        ),
    )
    // weight(1f) takes the width left between the icon and any trailing label, which pushes the
    // active-program label to the row's end.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = FenixSpaces.spacing16dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            style = MaterialTheme.typography.h3,
            text = item.hiProgramName,
        )
        // The subtitle appears only for programs derived from another one. It shows the base
        // program's name with the localized subtitle string as its prefix.
        if (item.isBasedOnOtherProgram) {
            Text(
                style = MaterialTheme.typography.body2Medium.copy(
                    color = LocalAppTheme.current.colors["onAnySurfaceGrey"],
                ),
                text = item.baseHiProgramName.withPrefix(
                    prefix = stringResource(R.string.eadjust_manageprograms_program_subtitle_android),
                ),
            )
        }
    }
}

/**
 * A private file-level object that holds the 42dp icon size used by every row.
 */
private val sizes = object {
    val programListProgramItemIconSize = 42.dp
}
