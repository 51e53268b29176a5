/*
 * Home screen actions for connection issues: show or dismiss the details, or open the FAQ, each a
 * HomeScreenActions.
 */
package app.ixsaria.android.compose.ui.home

sealed interface HomeConnectionIssuesActions : HomeScreenActions {
    data object ShowDetails : HomeConnectionIssuesActions
    data object DismissDetails : HomeConnectionIssuesActions
    data object ShowFaq : HomeConnectionIssuesActions
}
