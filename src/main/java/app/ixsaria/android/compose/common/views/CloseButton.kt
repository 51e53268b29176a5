/*
 * Renders a tappable outlined close icon tinted with the theme's primary colour, plus a preview
 * that shows it inside the app theme.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * The caller's modifier goes on the IconButton, so sizing and padding apply to the whole touch
 * target, and closeClicked runs on each tap.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, closeClicked: () -> Unit) {
    IconButton(
        onClick = closeClicked,
        modifier = modifier
    ) {
        // The content description gives screen readers a label, since the icon shows no text.
        Icon(
            imageVector = Icons.Outlined.Close,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = "Close"
        )
    }
}

@Preview
@Composable
fun CloseButtonPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        CloseButton {}
    }
}
