/*
 * Keeps one state per composition; remember has no keys, so later selectedIndex arguments are
 * ignored.
 */
@file:JvmName("TabNavigationStateKt")

package app.ixsaria.android.compose.common.views.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberTabbedNavigationState(selectedIndex: Int): TabNavigationState {
    return remember { TabNavigationStateImpl(selectedIndex) }
}
