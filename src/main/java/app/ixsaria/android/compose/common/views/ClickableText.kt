/*
 * Shows underlined text that calls clickListener on tap, using the theme's body2 style unless
 * another style is given.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.ixsaria.android.compose.extensions.body2

@Composable
fun ClickableText(
    text: String,
    clickListener: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body2
) {
    // clickable is appended after the caller's modifier, so padding the caller supplies lies
    // outside the tappable area.
    Text(
        modifier = modifier.clickable(onClick = { clickListener() }),
        text = text,
        style = style,
        textDecoration = TextDecoration.Underline
    )
}
