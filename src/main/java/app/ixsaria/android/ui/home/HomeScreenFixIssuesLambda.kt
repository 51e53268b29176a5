/*
 * Shows the fix-connection-issues bottom sheet, turning its FAQ and dismiss-details taps into
 * HomeConnectionIssuesActions sent through the shared actions callback.
 */
package app.ixsaria.android.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ixsaria.android.compose.ui.home.HomeConnectionIssuesActions
import app.ixsaria.android.compose.ui.home.HomeScreenActions
import app.ixsaria.android.compose.ui.home.bottomsheets.FixConnectionIssuesBottomSheetContent

internal class HomeScreenFixIssuesLambda(
    private val actions: (HomeScreenActions) -> Unit,
) {

    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        // Remembered per actions instance, so the sheet gets stable callbacks until a different
        // actions function arrives.
        val onShowFaq = remember(actions) { { actions(HomeConnectionIssuesActions.ShowFaq) } }
        val onDismissDetails =
            remember(actions) { { actions(HomeConnectionIssuesActions.DismissDetails) } }
        FixConnectionIssuesBottomSheetContent(
            onShowFaq,
            onDismissDetails,
        )
    }
}
