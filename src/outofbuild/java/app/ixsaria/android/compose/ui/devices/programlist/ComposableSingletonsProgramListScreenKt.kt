/*
 * Holds three composable lambdas as single object-level values: one draws the footer item, and two
 * draw a title shimmer placeholder inside a lazy list item.
 */
package app.ixsaria.android.compose.ui.devices.programlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared lazy-list item contents used by the program list screen.
object `ComposableSingletons$ProgramListScreenKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        FooterItem()
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        TitleShimmer()
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        TitleShimmer()
    }
}
