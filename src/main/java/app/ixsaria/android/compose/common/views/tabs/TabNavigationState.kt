/*
 * Selected tab position as a float, changed by animating in a caller's scope.
 */
package app.ixsaria.android.compose.common.views.tabs

import kotlinx.coroutines.CoroutineScope

interface TabNavigationState {
    val selectedIndex: Float

    fun selectOption(scope: CoroutineScope, index: Int)

}
