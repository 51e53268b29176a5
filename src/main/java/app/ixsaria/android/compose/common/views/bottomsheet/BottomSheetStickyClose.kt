/*
 * Shows a bottom sheet whose body is built from a list of content items, with a close button
 * pinned under a scrollable area. BottomSheetStickyClose gives onDismiss to DynamicBottomSheet and
 * puts Content inside it. Content passes the same callback to the close button. Each item is drawn
 * by the private row composable, which picks the icon, padding, alignment and text style from the
 * item's subtype.
 */
package app.ixsaria.android.compose.common.views.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.h3
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme

/**
 * Bottom sheet with sticky close button
 * @param content List of BottomSheetContentItem used for building UI
 * @param onDismiss invoked when the close button is pressed or the sheet is dismissed
 */
@Composable
fun BottomSheetStickyClose(
    content: List<BottomSheetContentItem>,
    onDismiss: () -> Unit
) {
    // The same onDismiss serves both the sheet's own dismissal and the close button, so either
    // path runs one callback.
    DynamicBottomSheet(
        onDismiss
    ) { Content(content, onDismiss) }
}

@Composable
internal fun Content(
    content: List<BottomSheetContentItem>,
    onDismiss: () -> Unit) {
    // weight(1f, false) lets the scrolling column take at most the space left over, shrinking to
    // fit short content, so the button after it stays visible and does not scroll away.
    ScrollableColumn { state ->
        val currentModifier = Modifier
            .verticalScroll(state)
            .padding(horizontal = FenixSpaces.spacing40dp)
            .padding(top = FenixSpaces.spacing32dp, bottom = FenixSpaces.spacing16dp)
            .weight(1f, false)

        // Items are spaced 16dp apart and centred horizontally inside the padded, scrollable
        // column.
        Column(
            modifier = currentModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(space = FenixSpaces.spacing16dp)
        ) {
            // Items appear in list order. An empty list leaves only the close button.
            content.forEach { item -> BottomSheetContentItem(item) }
        }

        // This button sits outside the scrolling column, which is what keeps it sticky below the
        // content.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = FenixSpaces.spacing32dp,
                    vertical = FenixSpaces.spacing24dp
                ),
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.common_action_close,
                onClick = onDismiss
            )
        )
    }

}

@Composable
private fun BottomSheetContentItem(item: BottomSheetContentItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Only bullet points get the leading icon. It is decorative, so it has no content
        // description, and it is tinted with the theme's "primary" colour.
        if (item is BottomSheetContentItem.BulletPoint) {
            Icon(
                painter = Icons.bulletPoint,
                contentDescription = null,
                modifier = Modifier.padding(FenixSpaces.spacing4dp),
                tint = LocalAppTheme.current.colors.get("primary")
            )
        }

        var textModifier = Modifier.fillMaxWidth()
        // A Title with null paddings falls back to PaddingValues(), which is zero padding. Bullet
        // points instead get a 4dp start gap from the icon.
        if (item is BottomSheetContentItem.Title) {
            textModifier = textModifier.padding(item.paddings ?: PaddingValues())
        } else if (item is BottomSheetContentItem.BulletPoint) {
            textModifier = textModifier.padding(start = FenixSpaces.spacing4dp)
        }

        val text = stringResource(id = item.resId)
        // This when has no else branch, so adding a new item subtype fails to compile until it
        // gets a style here.
        val style: TextStyle = when (item) {
            is BottomSheetContentItem.Title -> MaterialTheme.typography.h2
            is BottomSheetContentItem.Subtitle -> MaterialTheme.typography.h3
            is BottomSheetContentItem.Description -> MaterialTheme.typography.body1
            is BottomSheetContentItem.LongDescription,
            is BottomSheetContentItem.BulletPoint -> MaterialTheme.typography.body2
        }

        // Only titles are centred. Other items keep the default text alignment.
        Text(
            text = text,
            modifier = textModifier,
            textAlign = if (item is BottomSheetContentItem.Title) TextAlign.Center else null,
            style = style,
        )
    }
}
