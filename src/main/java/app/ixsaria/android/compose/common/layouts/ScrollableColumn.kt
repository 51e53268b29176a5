package app.ixsaria.android.compose.common.layouts

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

/**
 * Whether the content above sits in a column that can scroll, so that sticky buttons below it draw
 * their top shadow.
 */
val LocalIsParentScrollable = compositionLocalOf { false }

/**
 * A column whose content scrolls with the scroll state handed to it: the content applies it to its
 * scrolling part and keeps fixed parts (toolbar, sticky buttons) outside.
 */
@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(ScrollState) -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(modifier = modifier) {
        CompositionLocalProvider(LocalIsParentScrollable provides (scrollState.maxValue > 0)) {
            content(scrollState)
        }
    }
}
