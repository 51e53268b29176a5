/*
 * Shows content in a full-height Material 3 modal bottom sheet that closes only after a long
 * enough downward drag or a request with no drag. A nested-scroll connection adds each pre-scroll
 * vertical delta, scaled by 0.2, to a shared dragOffset without consuming any of it. The sheet
 * state's confirmValueChange and the dismiss callback both read that offset. A short nonzero drag
 * cannot hide the sheet, and the callback either hides the sheet and then calls onDismiss, or
 * shows it again, before resetting the offset. The content gets the same callback, so its own
 * close actions follow the same rule.
 */
package app.ixsaria.android.compose.common.views.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import kotlinx.coroutines.launch

@Composable
fun DynamicBottomSheet(
    onDismiss: () -> Unit,
    scrimColor: Color = LocalAppTheme.current.colors.get("scrim"),
    containerColor: Color = LocalAppTheme.current.colors.get("surface"),
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    // region State Variables
    val scope = rememberCoroutineScope()
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // endregion

    val minDragToDismiss = MIN_DRAG_TO_DISMISS_DP.dp

    // region Sheet Configuration
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { newValue ->
                val shouldBlockHiding =
                    newValue == SheetValue.Hidden &&
                        dragOffset < minDragToDismiss.value &&
                        dragOffset != 0f
                !shouldBlockHiding
            },
        )
    // endregion

    // region Dismiss Logic
    val onDismissWithAnimation: () -> Unit =
        remember(
            scope,
            minDragToDismiss,
            modalBottomSheetState,
            onDismiss,
        ) {
            {
                scope.launch {
                    // The offset is compared with the raw number 200. For example, a 1005 px net
                    // downward drag gives 201 and dismisses. A zero offset, as from a scrim tap,
                    // also dismisses, while a net upward drag re-shows the sheet.
                    if (dragOffset > minDragToDismiss.value || dragOffset == 0f) {
                        modalBottomSheetState.hide()
                        // hide() suspends until the sheet is hidden, so onDismiss runs only
                        // afterwards.
                        onDismiss()
                    } else {
                        modalBottomSheetState.show()
                    }
                    // The reset lets the next gesture start from zero.
                    dragOffset = 0f
                }
            }
        }
    // endregion

    // region Nested Scroll Handling
    val nestedScrollConnection =
        remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    dragOffset += available.y * RESISTANCE_FACTOR
                    // Nothing is consumed, so the sheet and its content still receive the full
                    // scroll.
                    return Offset.Zero
                }
            }
        }
    // endregion

    ModalBottomSheet(
        onDismissRequest = onDismissWithAnimation,
        modifier =
            Modifier
                .statusBarsPadding()
                .nestedScroll(nestedScrollConnection),
        sheetState = modalBottomSheetState,
        containerColor = containerColor,
        scrimColor = scrimColor,
        content = { AppTheme(AppThemeSurfaceType.DEFAULT) { content(onDismissWithAnimation) } },
        contentWindowInsets = { WindowInsets.navigationBars },
    )
}

private const val MIN_DRAG_TO_DISMISS_DP = 200
private const val RESISTANCE_FACTOR = 0.2f
