/*
 * Lays out full-screen content and, when the configuration asks for it, draws a draggable bottom
 * sheet over it, pinned to the bottom and shifted down by the sheet state's offset. Two heights
 * are measured: the whole container and the sheet's content column. Each measurement passes both
 * heights to the state's anchor update once both are non-zero. While the sheet half-expands from
 * its initial value, the placement step writes the visible part of the sheet back into the
 * configuration's sheetVisibleHeight. Content and sheet are sibling children of one Box, so the
 * sheet overlays the content rather than pushing it up.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.common.shapes.rounded16dp
import app.ixsaria.android.compose.common.shapes.topRounded32dp
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import kotlin.math.roundToInt

/**
 * Fixed sizes for the sheet's shadow and its drag handle bar.
 */
private val sizes = object {
    val bottomSheetShadow = 16.dp
    val handleIndicatorWidth = 32.dp
    val handleIndicatorHeight = 4.dp
}

@Composable
fun HalfExpandableBottomSheetScaffold(
    configuration: BottomSheetConfiguration,
    modifier: Modifier = Modifier,
    appearance: BottomSheetAppearance = BottomSheetAppearance.default(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Both heights start at zero until the first measurement, and zero is the "not measured yet"
    // value the anchor update checks for.
    val layoutHeight = remember { mutableIntStateOf(0) }
    val sheetHeight = remember { mutableIntStateOf(0) }
    
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                layoutHeight.intValue = size.height
                // Container and sheet can be measured in either order, so both callbacks try the
                // update. Whichever runs once both heights are set goes through.
                updateAnchorsIfNeeded(
                    layoutHeight = layoutHeight.intValue,
                    sheetHeight = sheetHeight.intValue,
                    bottomSheetState = configuration.bottomSheetState
                )
            }
    ) {
        ContentColumn(content)
        
        // When hidden, the sheet is not composed at all, so its height state keeps its last
        // measured value.
        if (configuration.showBottomSheet) {
            BottomSheet(
                scope = this,
                configuration = configuration,
                appearance = appearance,
                layoutHeight = layoutHeight.intValue,
                sheetHeight = sheetHeight
            )
        }
    }
}

@Composable
private fun ContentColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        content()
    }
}

@Composable
private fun BottomSheet(
    scope: BoxScope,
    configuration: BottomSheetConfiguration,
    appearance: BottomSheetAppearance,
    layoutHeight: Int,
    sheetHeight: MutableIntState
) {
    val shape = topRounded32dp()
    
    Box(
        modifier = scope.run { Modifier.align(Alignment.BottomCenter) }
            .offset {
                // The lambda form of offset is read at placement, so a drag moves the sheet
                // without recomposing it.
                calculateOffset(
                    bottomSheetState = configuration.bottomSheetState,
                    layoutHeight = layoutHeight,
                    sheetVisibleHeight = configuration.sheetVisibleHeight
                )
            }
            .shadow(
                elevation = sizes.bottomSheetShadow,
                shape = shape
            )
            .background(appearance.backgroundColor, shape)
            .fillMaxSize()
    ) {
        BottomSheetContent(
            scope = this,
            configuration = configuration,
            layoutHeight = layoutHeight,
            sheetHeight = sheetHeight,
            withHandle = appearance.withHandle
        )
    }
}

@Composable
private fun BottomSheetContent(
    scope: BoxScope,
    configuration: BottomSheetConfiguration,
    layoutHeight: Int,
    sheetHeight: MutableIntState,
    withHandle: Boolean
) {
    // The height measured here is the content column's, handle included. Only this column takes
    // vertical drags, so touches on the empty sheet area below it do not move the sheet.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .onSizeChanged { size ->
                sheetHeight.intValue = size.height
                updateAnchorsIfNeeded(
                    layoutHeight = layoutHeight,
                    sheetHeight = sheetHeight.intValue,
                    bottomSheetState = configuration.bottomSheetState
                )
            }
            .anchoredDraggable(
                state = configuration.bottomSheetState.draggableState,
                orientation = Orientation.Vertical,
                interactionSource = configuration.mutableInteractionSource
            )
    ) {
        if (withHandle) Handle()
        // The caller's content gets the sheet's BoxScope, not this Column's scope.
        configuration.bottomSheetContent(scope)
    }
}

private fun updateAnchorsIfNeeded(
    layoutHeight: Int,
    sheetHeight: Int,
    bottomSheetState: HalfExpandableBottomSheetState
) {
    // Zero heights are skipped, so anchors are only built from two real sizes. For example, a 2000
    // px layout with a sheet still at 0 does not trigger an update.
    if (layoutHeight > 0 && sheetHeight > 0) {
        bottomSheetState.updateAnchors(
            layoutHeight = layoutHeight,
            sheetHeight = sheetHeight
        )
    }
}

private fun calculateOffset(
    bottomSheetState: HalfExpandableBottomSheetState,
    layoutHeight: Int,
    sheetVisibleHeight: MutableIntState
): IntOffset {
    // The offset is rounded to whole pixels because IntOffset takes Ints.
    val offsetY = bottomSheetState.requireOffset().roundToInt()
    
    // Track how much of the sheet is visible while it half-expands from its initial state
    if (bottomSheetState.initialState == bottomSheetState.currentValue && 
        bottomSheetState.isHalfExpandedInProgress()) {
        // For example, a 2000 px layout with a 1200 px offset gives 800 px of sheet on screen.
        sheetVisibleHeight.intValue = layoutHeight - offsetY
    }
    
    // Only vertical movement is applied, so the sheet stays horizontally centred by its
    // bottom-centre alignment.
    return IntOffset(x = 0, y = offsetY)
}

@Composable
private fun Handle() {
    // The full-width column centres the fixed-size bar horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
    ) {
        Box(
            modifier = Modifier
                .padding(top = Dimens.contentSpacingMediumSmall)
                .size(
                    width = sizes.handleIndicatorWidth,
                    height = sizes.handleIndicatorHeight
                )
                .clip(rounded16dp())
                .background(LocalAppTheme.current.colors["onAnySurfaceGrey"])
        )
    }
}
