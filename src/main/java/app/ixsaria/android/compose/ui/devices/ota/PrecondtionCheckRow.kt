/*
 * Renders one row of a precondition checklist: an icon beside a column holding an optional title
 * and an optional description, with an optional divider below. Title and description are each
 * shown only when their resource id is non-null, so a row can show the icon alone.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.toDrawableResource
import app.ixsaria.android.compose.resources.Dimens

/**
 * Anonymous object holding this row's one local size; shared spacings come from Dimens.
 */
private val sizes = object {
    val lineMingHeight = 88.dp
}

@Composable
fun PreconditionCheckRow(@DrawableRes icon: Int, @StringRes titleRes: Int?, @StringRes descriptionRes: Int?, showDivider: Boolean) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 88 dp minimum height keeps short rows at least that tall, while longer text can
        // still make the row taller.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = sizes.lineMingHeight)
                .padding(horizontal = Dimens.contentSpacingMediumLarge, vertical = Dimens.contentSpacingMediumSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The null contentDescription means accessibility services skip the icon, so the text
            // must carry the meaning.
            Image(painter = icon.toDrawableResource(), contentDescription = null)
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // run serves only as a null check; the block reads titleRes directly, smart-cast
                // to Int.
                titleRes?.run {
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.padding(start = Dimens.contentSpacingMediumSmall),
                        style = MaterialTheme.typography.body1
                    )
                }
                // The top padding applies even when no title is shown above it.
                descriptionRes?.run {
                    Text(
                        text = stringResource(descriptionRes),
                        modifier = Modifier.padding(start = Dimens.contentSpacingMediumSmall, top = Dimens.contentSpacingMediumSmall),
                        style = MaterialTheme.typography.body2)
                }
            }
        }
        // Callers pass false to leave out the divider, such as on a final row.
        if (showDivider) {
            DividerWithPadding()
        }
    }
}

@Composable
private fun DividerWithPadding() {
    // The divider is inset by contentSpacingMediumSmall on both sides, a different spacing from
    // the row's horizontal padding.
    Divider(modifier = Modifier.padding(horizontal = Dimens.contentSpacingMediumSmall))
}
