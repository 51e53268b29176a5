/*
 * Renders the body of a half-expandable location bottom sheet for left and right Hi devices. With
 * no side selected it shows an overview card for each side that has information; with a side
 * selected it shows that side's location details and a signal-strength card. The public composable
 * shares one isDragging flag and one scroll state between two effects and a pointer-input loop, so
 * the column scrolls only while the sheet is expanded and otherwise leaves touches to the sheet.
 * Selection leaves through onSideSelected, and the close button sends null to go back to the
 * overview.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.CardShapeType
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.CloseButton
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.dpToPx
import app.ixsaria.android.compose.extensions.pxToDp
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addCardViewTestTag
import app.ixsaria.android.compose.ui.tags.addRssiValueViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.ui.common.extensions.date.toLocalDateAndTime
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h2

const val TEST_TAG_BOTTOM_SHEET_CLOSE_BUTTON = "bottom_sheet_close_button"
const val TEST_TAG_LOCATION_BOTTOM_SHEET_CONTENT = "location_bottom_sheet_content"
/**
 * Prefix only: the full tag appends rssiValue by string concatenation, so a null value adds the
 * text "null".
 */
const val TEST_TAG_RSSI_BAR_OVERALL_VALUE_VIEW = "rssi_bar_overall_value_"

/**
 * An anonymous object held in a private val keeps its own type, so rssiIndicatorHeight can be read
 * from it directly.
 */
private val sizes =
    object {
        val rssiIndicatorHeight: Dp = 4.dp
    }

@Composable
fun HiLocationBottomSheetContent(
    bottomSheetState: HalfExpandableBottomSheetState,
    leftHiInformation: MapHiInformation?,
    rightHiInformation: MapHiInformation?,
    selectedSide: MutableState<HiSide?>,
    rssiValue: RssiValue?,
    onSideSelected: (HiSide?) -> Unit,
) {
    // Starts as true, so scrolling is off until HandleDraggingEffect has run for the first time.
    val isDragging = remember { mutableStateOf(true) }
    val scrollState = rememberScrollState()

    HandleDraggingEffect(
        state = bottomSheetState,
        scrollState = scrollState,
        isDragging = isDragging
    )

    HandleScrollEffect(
        state = bottomSheetState,
        scrollState = scrollState
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (
            closeButton,
            content,
        ) = createRefs()

        // Reading the state's value inside the layout scope means a change of side recomposes this
        // block, which swaps between details and overview.
        val side = selectedSide.value

        // The close button is shown only in details mode; clicking it clears the selection and
        // brings the overview back.
        if (side != null) {
            CloseButton(
                modifier = Modifier
                    .constrainAs(closeButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(end = Dimens.contentSpacingSmallLarge)
                    .setTestTagWithResourceId(TEST_TAG_BOTTOM_SHEET_CLOSE_BUTTON),
                closeClicked = {
                    onSideSelected.invoke(null)
                }
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(
                    start = Dimens.screenGuidelineSmall,
                    end = Dimens.screenGuidelineSmall,
                    top = Dimens.contentSpacingMediumExtraLarge,
                    bottom = Dimens.contentSpacingMediumLarge,
                )
                .verticalScroll(scrollState, enabled = !isDragging.value)
                .setTestTagWithResourceId(TEST_TAG_LOCATION_BOTTOM_SHEET_CONTENT)
                .pointerInput(Unit) {
                    detectDragGestures(bottomSheetState, isDragging, scrollState)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val isLeft = side == HiSide.LEFT
            // If hi is selected show Hi details. Otherwise, show overview with both devices.
            if (side != null) {
                // Chooses the information for the selected side, which may be null; the private
                // overload below treats null as disconnected.
                HiLocationBottomSheetContent(
                    if (isLeft) leftHiInformation else rightHiInformation,
                    isLeft,
                    rssiValue
                )
            } else {
                // The overview callback takes a non-null HiSide, and a function that accepts
                // HiSide? is also a valid value for it.
                HiLocationOverviewContent(
                    leftHiInformation, rightHiInformation, onSideSelected
                )
            }
        }
    }
}

@Composable
private fun HiLocationBottomSheetContent(
    hiInformation: MapHiInformation?,
    isLeft: Boolean,
    rssiValue: RssiValue?,
) {
    // A missing information object counts as disconnected.
    val isConnected = hiInformation?.isConnected ?: false
    HiLocationDetailsContent(isLeft, hiInformation?.locationInfo, isConnected)
    HiSignalStrength(
        modifier = Modifier.padding(
            top = Dimens.contentSpacingMediumSmall,
            bottom = Dimens.contentSpacingMediumLarge
        ),
        rssiValue = if (isConnected) {
            rssiValue
        } else {
            null
        },
        isConnected = isConnected
    )
}

@Composable
private fun HandleDraggingEffect(
    state: HalfExpandableBottomSheetState,
    scrollState: ScrollState,
    isDragging: MutableState<Boolean>,
) {
    // The key is the Boolean condition itself, so the effect runs again only when the condition
    // flips. The flag then matches it: true while the sheet is not expanded and the content is at
    // the top, false otherwise.
    LaunchedEffect(state.currentValue != BottomSheetState.Expanded && scrollState.value == 0) {
        if (state.currentValue != BottomSheetState.Expanded && scrollState.value == 0) {
            isDragging.value = true
        } else {
            isDragging.value = false
        }
    }
}

@Composable
private fun HandleScrollEffect(
    state: HalfExpandableBottomSheetState,
    scrollState: ScrollState,
) {
    // Runs again on each change of target state. The scroll position is read once, at launch.
    LaunchedEffect(state.targetValue) {
        // When the sheet starts to leave Expanded while the content is scrolled, the content
        // animates back to the top so the next drag begins at offset 0.
        if (state.targetValue != BottomSheetState.Expanded && scrollState.value > 0) {
            scrollState.animateScrollTo(0)
        }
    }
}

/**
 * Runs once per gesture and only reads the pointer state; it never consumes events. It switches
 * isDragging on for a downward pull that starts at the top of an expanded sheet.
 */
internal suspend fun PointerInputScope.detectDragGestures(
    bottomSheetState: HalfExpandableBottomSheetState,
    isDragging: MutableState<Boolean>,
    scrollState: ScrollState,
) {
    awaitEachGesture {
        val down = awaitFirstDown()
        // The lambda runs only when movement passes touch slop. A positive y offset means a
        // downward pull, and the flag is set only if scrolling is on and the content is at the
        // top.
        awaitTouchSlopOrCancellation(down.id) { _, offset ->
            if (bottomSheetState.currentValue == BottomSheetState.Expanded &&
                offset.y > 0 &&
                !isDragging.value &&
                scrollState.value == 0
            ) {
                isDragging.value = true
            }
        }
        // A pull that leaves the sheet expanded hands scrolling back to the content once released.
        while (currentEvent.changes.any { it.pressed }) awaitPointerEvent()
        if (bottomSheetState.currentValue == BottomSheetState.Expanded) isDragging.value = false
    }
}

@Composable
private fun HiLocationOverviewContent(
    left: MapHiInformation?,
    right: MapHiInformation?,
    onSideSelected: (HiSide) -> Unit,
) {
    Title(stringResource(id = R.string.findmyhearingaids_last_location_title))
    left?.let {
        HiLocationOverviewCard(
            isLeft = true,
            isConnected = it.isConnected,
            locationInfo = it.locationInfo
        ) {
            onSideSelected.invoke(HiSide.LEFT)
        }
    }
    // The divider appears only between two cards, never next to a single one.
    if (left != null && right != null) {
        Divider()
    }
    right?.let {
        HiLocationOverviewCard(
            isLeft = false,
            isConnected = it.isConnected,
            locationInfo = it.locationInfo
        ) {
            onSideSelected.invoke(HiSide.RIGHT)
        }
    }
}

@Composable
private fun Title(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.contentSpacingMediumSmall),
        style = MaterialTheme.typography.h2
    )
}

@Composable
private fun HiLocationDetailsContent(
    isLeft: Boolean,
    locationInfo: LocationInfo?,
    isConnected: Boolean = false
) {
    // sideString is given only the side, so the title comes from the selected side alone.
    val title = sideString(isLeft)
    Title(title)

    // Three cases: connected shows fixed with-user text; disconnected with a LocationInfo shows
    // the last address and time; no LocationInfo at all shows the never-connected message.
    if (isConnected) {
        ConnectedHiLocationDetailsContent()
    } else {
        locationInfo?.let {
            DisconnectedHiLocationDetailsContent(it)
        } ?: run {
            Location(location = stringResource(id = R.string.findmyhearingaids_location_for_never_connected_hi))
        }
    }
}

@Composable
private fun ConnectedHiLocationDetailsContent() {
    Time(R.string.findmyhearingaids_location_for_connected_hi)
    Location(location = stringResource(id = R.string.findmyhearingaids_location_with_user))
}

@Composable
private fun Time(text: Int) {
    Text(
        text = stringResource(id = text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.contentSpacingSmallest),
        style = MaterialTheme.typography.body1Medium
    )
}

@Composable
private fun DisconnectedHiLocationDetailsContent(locationInfo: LocationInfo) {

    Time(R.string.findmyhearingaids_location_for_disconnected_hi)
    // Uses the formatted address when there is one; otherwise it falls back to the coordinates
    // converted with toDMS.
    val location = locationInfo.address?.formattedAddress
        ?: locationInfo.toLatLng().toDMS()
    Location(location = location)
    DateString(locationInfo.timestamp)
}

@Composable
private fun Location(location: String) {
    Text(
        text = location,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.contentSpacingSmallest),
        style = MaterialTheme.typography.body2
            .copy(color = LocalAppTheme.current.colors["onAnySurfaceGrey"])
    )
}

@Composable
private fun DateString(timestamp: Long) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = Dimens.contentSpacingSmallest)

    val context = LocalContext.current
    // The Long timestamp is formatted with the current Context, so the text follows that context's
    // locale and settings.
    val text = timestamp.toLocalDateAndTime(context)
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.body2.copy(
            color = LocalAppTheme.current.colors["onAnySurfaceGrey"]
        )
    )
}

@Composable
private fun HiSignalStrength(modifier: Modifier, rssiValue: RssiValue?, isConnected: Boolean) {

    // Holds the measured pixel width of the padded column. It is 0 in the first composition and
    // changes after layout, which causes a recomposition.
    val viewWidthInt = remember { mutableIntStateOf(0) }
    val viewPaddingSize = Dimens.contentSpacingMediumSmall

    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .addCardViewTestTag("rssi")
            .setTestTagsAsResourceId(),
        cardStyle = CardStyle.Legacy(CardShapeType.ROUNDED_SMALL)
    ) {

        val viewModifier = Modifier
            .padding(viewPaddingSize)
            .fillMaxWidth()

        // onSizeChanged comes after padding in the chain, so it reports the inner width, and the
        // bar row fills exactly that width.
        Column(
            modifier = viewModifier.onSizeChanged { size ->
                viewWidthInt.intValue = size.width
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ConnectionStatus(isConnected)
            // Receives the width from the state read here, so each new measurement recomposes the
            // bars.
            ConnectionStrengthBars(viewWidthInt.intValue, rssiValue)
            Text(
                text = stringResource(id = R.string.hifinder_rssi_move_device_tip),
                modifier = Modifier
                    .padding(top = viewPaddingSize)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body2.copy(
                    color = LocalAppTheme.current.colors["onAnySurfaceGrey"]
                ),
            )
        }
    }
}

@Composable
private fun ConnectionStatus(isConnected: Boolean) {
    val connected = stringResource(id = R.string.hifinder_rssi_status_connected)
    val disconnected = stringResource(id = R.string.hifinder_rssi_status_disconnected)
    // Only the status text depends on isConnected; the bars get their state from rssiValue alone.
    val value = if (isConnected) {
        connected
    } else {
        disconnected
    }

    Text(
        text = value,
        modifier = Modifier
            .padding(bottom = Dimens.contentSpacingMediumSmall)
            .fillMaxWidth(),
        style = MaterialTheme.typography.body2Medium
    )
}

@Composable
private fun ConnectionStrengthBars(
    viewWidthInt: Int,
    rssiValue: RssiValue?,
) {
    // Each bar's width is derived from the measured row width minus the spacings between bars.
    val rowModifier = Modifier
        .fillMaxWidth()
        .setTestTagWithResourceId(TEST_TAG_RSSI_BAR_OVERALL_VALUE_VIEW + rssiValue)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The spacing is rounded to whole pixels before the subtraction, so bar width and gaps are
        // computed in the same unit as the measured width.
        val spacingSize = Dimens.contentSpacingSmallest.dpToPx().toInt()
        val levels = RssiValue.levelsCount
        // Integer division. For example, width 1000 px, spacing 8 px and 5 levels give (1000 -
        // 8*4)/5 = 968/5 = 193 px per bar, and the 3 px left over stay at the end of the row.
        val barWidth = (viewWidthInt - (spacingSize * (levels - 1))) / levels
        val barWidthDp = barWidth.pxToDp()
        val spacingDp = spacingSize.pxToDp()

        // Empty bars use the fill color at 20% alpha, so filled and empty bars differ only in
        // opacity.
        val emptyColor = LocalAppTheme.current.colors["tertiaryContainer"].copy(alpha = 0.2f)
        val fillColor = LocalAppTheme.current.colors["tertiaryContainer"]
        (RssiValue.min..RssiValue.max).forEach { level ->
            val boxModifier = Modifier
                .width(barWidthDp)
                .height(sizes.rssiIndicatorHeight)
                .background(
                    if (rssiValue != null && level <= rssiValue.level) {
                        fillColor
                    } else {
                        emptyColor
                    }
                ).addRssiValueViewTestTag(level.toString())

            Box(modifier = boxModifier)
            // A spacer follows each bar whose level is at most levelsCount - 1. When the levels
            // are numbered from 1 to levelsCount, this leaves no trailing gap after the last bar,
            // which matches the levels - 1 gaps subtracted above.
            if (level <= levels - 1) {
                Spacer(modifier = Modifier.width(spacingDp))
            }
        }
    }
}
