/*
 * Lays out a battery status sheet inside a ConstraintLayout: a divider, left and right
 * HiBatteryView items, and a footer with a close button. Each child's constraint object is wrapped
 * in remember, so the same instance is reused across recompositions until its keys change. The
 * description reference is an anchor for both the divider and the footer constraints, and the two
 * side views anchor to the divider. Every reference passed in should come from the same
 * ConstraintLayout scope so the links resolve.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.domain.models.HiSide

/**
 * Declared as an operator extension, so a ConstraintLayoutScope can be called like a function with
 * the references and spacings it should place.
 */
@Composable
private operator fun ConstraintLayoutScope.invoke(
    divider: ConstrainedLayoutReference,
    topSpace: Dp,
    uiHiConnectionState: UiHiConnectionState,
    leftHi: ConstrainedLayoutReference,
    rightHi: ConstrainedLayoutReference,
    description: ConstrainedLayoutReference,
    footer: ConstrainedLayoutReference,
    bottomSpace: Dp,
    onCloseButtonClick: () -> Unit,
    headerOuterHorizontalSpace: Dp,
    headerInnerHorizontalSpace: Dp,
    contentToFooterSpace: Dp
) {

    // The divider's constraints are rebuilt whenever the top spacing, the connection state or any
    // of the three anchor references changes.
    Divider(
        modifier = Modifier.constrainAs(
            divider,
            remember(topSpace, uiHiConnectionState, leftHi, rightHi, description) {
                DividerConstraints(
                    topSpace,
                    uiHiConnectionState,
                    leftHi,
                    rightHi,
                    description
                )
            }
        )
    )

    // Both side views read the shared rutState, but each one takes only its own side's connection
    // state.
    HiBatteryView(
        modifier = Modifier
            .constrainAs(
                leftHi,
                remember(divider) {
                    HeaderLeftConstraints(
                        headerOuterHorizontalSpace,
                        divider,
                        headerInnerHorizontalSpace
                    )
                }
            ),
        connectionState = uiHiConnectionState.leftConnectionState,
        rutState = uiHiConnectionState.rutState,
        side = HiSide.LEFT
    )

    HiBatteryView(
        modifier = Modifier
            .constrainAs(
                rightHi,
                remember(divider) {
                    HeaderRightConstraints(
                        divider,
                        headerInnerHorizontalSpace,
                        headerOuterHorizontalSpace
                    )
                }
            ),
        connectionState = uiHiConnectionState.rightConnectionState,
        rutState = uiHiConnectionState.rutState,
        side = HiSide.RIGHT
    )

    // The close callback is wrapped in a remembered lambda that forwards to onCloseButtonClick.
    // This keeps one stable instance for as long as that parameter stays the same.
    FooterContent(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(
                footer,
                remember(description, bottomSpace) {
                    FooterConstraints(
                        description,
                        contentToFooterSpace,
                        bottomSpace
                    )
                }
            ),
        onCloseButtonClick = remember(onCloseButtonClick) { { onCloseButtonClick() } }
    )
}
