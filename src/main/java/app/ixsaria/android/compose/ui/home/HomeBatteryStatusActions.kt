/*
 * User actions that show or dismiss the home battery status details, each usable as a
 * HomeScreenActions.
 */
package app.ixsaria.android.compose.ui.home

sealed interface HomeBatteryStatusActions : HomeScreenActions {
    data object ShowDetails : HomeBatteryStatusActions
    data object DismissDetails : HomeBatteryStatusActions
}
