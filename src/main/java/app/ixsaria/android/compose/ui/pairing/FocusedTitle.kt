package app.ixsaria.android.compose.ui.pairing

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.ui.common.extensions.requestFocusWithDelay

/**
 * FocusedTitle composable is a simple title that will request focus when it is composed.
 * @param titleRes Resource id of the title.
 * @param forceRequestingFocus Flag to make the modifier request focus when forceRequestingFocus is true. Default is true.
 */
@Composable
fun FocusedTitle(
    @StringRes titleRes: Int,
    forceRequestingFocus: Boolean = true,
) {
    // remember keeps one FocusRequester across recompositions, so the requester the effect calls
    // stays the one attached to the Text.
    val focusRequester = remember { FocusRequester() }

    // Keyed on the flag, so the effect reruns only when it changes. Turning it false and then true
    // requests focus again, and false never requests it.
    LaunchedEffect(forceRequestingFocus) {
        if (forceRequestingFocus) {
            focusRequester.requestFocusWithDelay()
        }
    }

    var modifier: Modifier = Modifier.padding(all = FenixSpaces.spacing16dp)
    modifier = modifier.setFocusRequester(focusRequester)

    Text(
        modifier = modifier,
        text = stringResource(titleRes),
        style = MaterialTheme.typography.h1,
    )
}
