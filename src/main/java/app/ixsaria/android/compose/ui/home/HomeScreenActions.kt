/*
 * Root sealed action type for the home screen; tab selection carries its HomeTabType.
 */
package app.ixsaria.android.compose.ui.home

import app.ixsaria.android.compose.model.HomeTabType

sealed interface HomeScreenActions {
    data class TabSelected(val tabType: HomeTabType) : HomeScreenActions
}
