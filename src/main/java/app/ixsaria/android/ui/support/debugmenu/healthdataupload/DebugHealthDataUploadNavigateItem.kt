/*
 * Draws one lazy-list entry that opens the health data payloads screen: a spacer above a clickable
 * row with a label and an arrow icon. Tapping anywhere in the row navigates from the given
 * fragment.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.R
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.ui.common.extensions.navigate

@Composable
internal fun LazyItemScope.DebugHealthDataUploadNavigateItem(
    fragment: DebugHealthDataUploadFragment
) {
    // Keeps 16dp of space above the row inside this same list item.
    Spacer(
        modifier = Modifier
            .height(FenixSpaces.spacing16dp)
    )

    // Clickable comes before the paddings, so the tap target and ripple cover the padded area.
    // HeightIn keeps the row at least containerHeight tall.
    Row(
        modifier = Modifier
            .clickable {
                fragment.navigate(DebugHealthDataUploadFragmentDirections.navigateToDebugHealthDataPayloads())
            }
            .padding(vertical = FenixSpaces.spacing8dp)
            .padding(horizontal = FenixSpaces.spacing16dp)
            .heightIn(min = FenixSpaces.containerHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width the icon leaves, which pushes the arrow to the
        // end.
        Text(
            text = stringResource(R.string.debugmenu_health_data_uploading_to_payloads),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        // The arrow is decorative, so its contentDescription is null and screen readers announce
        // only the label.
        Icon(
            Icons.arrowSmall, contentDescription = null,
            modifier = Modifier
                .padding(start = FenixSpaces.spacing8dp)
        )
    }
}
