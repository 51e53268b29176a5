/*
 * Mute and unmute actions, carrying no data and also typed as HomeScreenActions.
 */
package app.ixsaria.android.compose.ui.home

sealed interface SliderActions : HomeScreenActions {
    data object Mute : SliderActions
    data object Unmute : SliderActions
}
