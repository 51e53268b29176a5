/*
 * Draws the Rut composable inside a ConstraintLayout scope, ties it to the given reference through
 * RutWrapConstraint, and passes it only the rutState part of the connection state.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.ixsaria.android.compose.model.UiHiConnectionState

class RutContent(
    private val scope : ConstraintLayoutScope,
    private val reference : ConstrainedLayoutReference,
    private val state : UiHiConnectionState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Rut(
            modifier = with(scope) {
                // constrainAs is an extension on the scope, so it has to be called inside
                // with(scope).
                Modifier.constrainAs(reference, RutWrapConstraint)
            },
            state = state.rutState
        )
    }
}
