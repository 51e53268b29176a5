/*
 * Renders an instructions panel with a close button pinned to the end, then a scrolling column
 * holding a centred title, an optional cropped image, a centred description and caller-supplied
 * content. A window-focus listener on the hosting view's ViewTreeObserver requests focus on the
 * title each time the window gains focus. The listener is removed when the composable leaves
 * composition or the observer changes.
 */
package app.ixsaria.android.compose.ui.commonscreens

import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester

/**
 * Anonymous object holding the one local dimension not taken from FenixSpaces.
 */
private val sizes = object {
    val spacing12dp = 12.dp
}

@Composable
fun BottomSheetInstructionsScreen(
    onCloseButtonClick: () -> Unit,
    @StringRes titleResId: Int,
    @DrawableRes imageResId: Int?,
    @StringRes descriptionResId: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    // Remembered so the same requester is attached to the title through setFocusRequester and used
    // by the listener across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Read on each composition; if the view hands back a different observer, the DisposableEffect
    // key changes and the listener moves to the new one.
    val viewTreeObserver = LocalView.current.viewTreeObserver

    // Move focus to the title whenever the window regains focus
    val listener = remember {
        // Also remembered, so the same listener object is added and later removed.
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                // The title Text carries this requester, so focus lands on the title.
                focusRequester.requestFocus()
            }
        }
    }
    // Keyed on both observer and listener: a change in either disposes the old registration before
    // adding the new one, so no stale listener stays attached.
    DisposableEffect(viewTreeObserver, listener) {
        viewTreeObserver.addOnWindowFocusChangeListener(listener)
        onDispose {
            // Calling remove on a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so a dead observer is left alone.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnWindowFocusChangeListener(listener)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing16dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CloseButton(
            modifier = Modifier.align(Alignment.End)
                .padding(end = sizes.spacing12dp), //12 dp end Padding
            closeClicked = onCloseButtonClick
        )
        // Only this inner column scrolls, so the close button stays in view. Padding applied after
        // verticalScroll sits inside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = FenixSpaces.spacing40dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = FenixSpaces.spacing8dp).setFocusRequester(focusRequester),
                text = stringResource(titleResId),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium,
            )
            // With a null imageResId no Image is emitted, and the description follows the title
            // with only its own 16dp top gap. A null contentDescription marks the image as
            // decorative.
            imageResId?.let { image ->
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    painter = painterResource(image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing16dp),
                text = stringResource(descriptionResId),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
            // Caller content comes last inside the scrolling column, so it gets the 40dp side
            // padding and scrolls with the text.
            content()
        }
    }

}
