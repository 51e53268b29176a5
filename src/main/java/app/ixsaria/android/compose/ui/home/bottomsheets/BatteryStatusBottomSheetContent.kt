/*
 * Builds the battery status bottom sheet, with one battery view per hearing aid side, a title and
 * description, and a close button. BatteryStatusBottomSheetContent places these in a
 * ConstraintLayout. The left and right HiBatteryView sit on either side of a fixed-width spacer
 * centred in the parent. The description sits below the lower of the two views, and the footer
 * button is at the bottom. HiBatteryView picks one of three per-side views from the
 * ConnectionState: a spinner, the battery icon with its percentage and an optional RUT view, or an
 * empty block. The description text switches on isActiveProgramBasedOnDnn.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.views.BatteryFenix
import app.ixsaria.android.compose.common.views.BottomSheetFenixRutView
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.FenixWindowInsets
import app.ixsaria.android.compose.fenixdesign.nonScaled
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addBottomSheetViewTestTag
import app.ixsaria.android.compose.ui.tags.addHiViewTestTag
import app.ixsaria.android.compose.ui.tags.addRutViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.domain.models.HiSide

/**
 * FENIX Battery Status Bottom Sheet content
 * @param uiHiConnectionState active Side state
 * @param onCloseButtonClick close bottom sheet by clicking [FooterContent] close button
 */
@Composable
fun BatteryStatusBottomSheetContent(
    uiHiConnectionState: UiHiConnectionState,
    onCloseButtonClick: () -> Unit
) {
    // The two padding calls stack, so the content gets 24dp + 24dp = 48dp above it and 24dp below
    // it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = FenixSpaces.spacing24dp.nonScaled)
            .padding(vertical = FenixSpaces.spacing24dp.nonScaled)
            .addBottomSheetViewTestTag(stringResource(R.string.home_battery_status_information_bottom_sheet_title))
            .setTestTagsAsResourceId(),
    ) {
        // Each link margin is a design spacing minus the sheet's default inset. Added to that
        // inset, it gives 48dp at the top and 32dp at the bottom.
        val spacingTopOffset = FenixSpaces.spacing48dp -
            FenixWindowInsets.bottomSheetTopDefaultPadding
        val spacingBottomOffset = FenixSpaces.spacing32dp -
            FenixWindowInsets.bottomSheetBottomDefaultPadding
        val descriptionBottomPadding = FenixSpaces.spacing40dp
        val titleToContentPadding = FenixSpaces.spacing40dp
        val batteryToGapPadding = FenixSpaces.spacing20dp
        val spacingBetweenBatteryViews = FenixSpaces.spacing32dp
        // Five references, used by the constraint blocks below to link the views to each other.
        val (batteriesGap, batteryLeftView, batteryRightView, content, footer) = createRefs()
        // The battery views can differ in height, for example a 100dp minimum spinner column
        // against a battery column with a RUT view. The barrier follows whichever bottom is lower,
        // so the description never overlaps either view.
        val batteriesBottom = createBottomBarrier(batteryLeftView, batteryRightView)
        NonScaledLayout {
            HiBatteryView(
                modifier = Modifier.constrainAs(batteryLeftView) {
                    // The left view is the vertical anchor: the gap and the right view hang off
                    // its top.
                    top.linkTo(parent.top, spacingTopOffset)
                    // Horizontally the row reads: left view, 20dp, 32dp gap, 20dp, right view. It
                    // stays symmetric because only the gap is centred and both views hang off its
                    // edges.
                    end.linkTo(batteriesGap.start, batteryToGapPadding)
                },
                connectionState = uiHiConnectionState.leftConnectionState,
                rutState = uiHiConnectionState.rutState,
                side = HiSide.LEFT
            )
            // fixed gap between the two hearing aid views
            Spacer(
                modifier = Modifier
                    .constrainAs(batteriesGap) {
                        // Sharing the left view's top keeps the gap and the right view on one
                        // baseline. They move together if spacingTopOffset changes.
                        top.linkTo(batteryLeftView.top)
                        centerHorizontallyTo(parent)
                    }
                    .width(spacingBetweenBatteryViews)
            )
            HiBatteryView(
                modifier = Modifier.constrainAs(batteryRightView) {
                    top.linkTo(batteryLeftView.top)
                    start.linkTo(batteriesGap.end, batteryToGapPadding)
                },
                connectionState = uiHiConnectionState.rightConnectionState,
                rutState = uiHiConnectionState.rutState,
                side = HiSide.RIGHT
            )
            // The footer's top links to the description's bottom, and the description's bottom
            // links to the footer's top. This pairs them vertically between the battery barrier
            // and the parent's bottom margin.
            FooterContent(
                modifier = Modifier.constrainAs(footer) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(content.bottom)
                    bottom.linkTo(parent.bottom, spacingBottomOffset)
                },
                onCloseButtonClick = onCloseButtonClick
            )
        }
        DescriptionView(
            modifier = Modifier.constrainAs(content) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Measured from the taller battery view's bottom, 40dp below it.
                top.linkTo(batteriesBottom, titleToContentPadding)
                bottom.linkTo(footer.top, descriptionBottomPadding)
                // The width stretches across the space between the parent's start and end links,
                // instead of wrapping the text.
                width = Dimension.fillToConstraints
            },
            withRut = uiHiConnectionState.isActiveProgramBasedOnDnn
        )
    }
}

/**
 * BottomSheet title and description text view that changed depending on [withRut] flag.
 * BottomSheet description change depending on the state of the RUT
 * @param withRut BottomSheet description text view change depending on [withRut] flag.
 */
@Composable
private fun DescriptionView(
    modifier: Modifier,
    withRut: Boolean
) {
    // The RUT-specific text is shown only when the active program is DNN-based, as passed in by
    // the caller.
    val description = if (withRut) {
        stringResource(R.string.home_battery_status_information_bottom_sheet_text_with_rut)
    } else {
        stringResource(R.string.home_battery_status_information_bottom_sheet_text_without_rut)
    }
    // The column scrolls vertically, so a long description stays readable when the constraints
    // limit its height.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.home_battery_status_information_bottom_sheet_title),
            style = MaterialTheme.typography.h2,
        )
        Spacer(
            modifier = Modifier
                .height(FenixSpaces.spacing16dp
                )
        )
        Text(
            text = description,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
internal fun FooterContent(
    modifier: Modifier,
    onCloseButtonClick: () -> Unit
) {
    PrimaryButton(
        modifier = modifier,
        buttonConfiguration = ButtonConfiguration(
            textResId = R.string.common_action_close,
            onClick = onCloseButtonClick
        ),
    )
}

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun HiBatteryView(
    modifier: Modifier,
    connectionState: ConnectionState,
    rutState: RutState,
    side: HiSide
) {
    // Disconnected, Connected and Connecting all show the spinner view, with a test tag flag of
    // false. ShowBattery shows the battery view with a flag of true. Any other state gets an empty
    // block tagged with null.
    when (connectionState) {
        is ConnectionState.Disconnected,
        is ConnectionState.Connected,
        is ConnectionState.Connecting -> {
            BatteryViewIsNotAvailable(
                modifier = modifier.addHiViewTestTag(side.isLeft, false),
                side = side
            )
        }

        is ConnectionState.ShowBattery -> {
            BatteryViewIsAvailable(
                modifier = modifier.addHiViewTestTag(side.isLeft, true),
                battery = connectionState,
                state = rutState,
                side = side
            )
        }

        else -> {
            BatteryViewEmpty(
                modifier = modifier.addHiViewTestTag(side.isLeft, null)
            )
        }
    }
}

/**
 * The anonymous object keeps its members reachable because the property is private and top-level,
 * so its type is not widened to Any.
 */
private val sizes = object {
    val phantomSpaceSize = 0.dp
    // A shared minimum height for the spinner column and the empty block, so both reserve the same
    // space.
    val disconnectedViewMinHeight = 100.dp
    val connectingViewSize = 32.dp
    val batteryIconWidth = 52.dp
}

@Composable
@Suppress("LongMethod")
private fun BatteryViewIsNotAvailable(
    modifier: Modifier,
    side: HiSide
) {
    // With SpaceBetween and a 100dp minimum height, the side label goes to the top. The zero-size
    // spacer takes the bottom slot, so the spinner lands in the middle.
    Column(
        modifier = modifier
            .heightIn(min = sizes.disconnectedViewMinHeight),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HiSideText(side = side)
        LottieView(
            modifier = Modifier
                .size(sizes.connectingViewSize),
            rawRes = app.ixsaria.android.ui.R.raw.spinner
        )
        // for balance
        Spacer(modifier = Modifier.size(sizes.phantomSpaceSize))
    }
}

@Composable
private fun HiSideText(
    side: HiSide,
    modifier: Modifier = Modifier
) {
    // isLeft selects the left label; every other side gets the right label.
    Text(
        text = if (side.isLeft) {
            stringResource(R.string.hi_side_left)
        } else {
            stringResource(R.string.hi_side_right)
        },
        modifier = modifier,
        style = MaterialTheme.typography.body1Medium
    )
}

@Composable
@Suppress("LongParameterList")
private fun BatteryViewIsAvailable(
    modifier: Modifier,
    battery: ConnectionState.ShowBattery,
    state: RutState,
    side: HiSide
) {
    // Levels above 20 use onSurface, and 20 or below use primaryError. For example, 21 gets the
    // normal colour, while 20 and 5 get the error colour.
    val textColor = if (battery.batteryLevel > BATTERY_LEVEL_THRESHOLD_20) {
        LocalAppTheme.current.colors["onSurface"]
    } else {
        LocalAppTheme.current.colors["primaryError"]
    }
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HiSideText(
            side = side,
            modifier = Modifier.wrapContentSize()
        )
        Spacer(
            modifier = Modifier
                .height(FenixSpaces.spacing16dp)
        )
        BatteryFenix(
            modifier = Modifier
                .width(sizes.batteryIconWidth)
                .wrapContentHeight(),
            batteryLevel = battery.batteryLevel
        )
        Spacer(
            modifier = Modifier
                .height(FenixSpaces.spacing4dp)
        )
        // defaultConnectionLabel is a format string that receives batteryLevel as its argument, so
        // the percentage comes from the same state as the icon.
        Text(
            text = stringResource(
                battery.defaultConnectionLabel,
                battery.batteryLevel
            ),
            modifier = Modifier.wrapContentSize(),
            color = textColor,
            style = MaterialTheme.typography.body1Medium
        )
        // Only RutState.Show adds the 16dp spacer and the RUT view. Other states leave the column
        // ending at the percentage text.
        when (state) {
            is RutState.Show -> {
                Spacer(
                    modifier = Modifier
                        .height(FenixSpaces.spacing16dp)
                )
                RutView(state, side)
            }
            else -> {}
        }
    }
}

@Composable
private fun RutView(
    state: RutState,
    side: HiSide
) {
    // The RUT view starts from a fresh Modifier rather than the caller's modifier, so it carries
    // only its own size and test tags.
    val modifier: Modifier = Modifier
    // This is a second state check. A caller that passes a non-Show state gets nothing drawn.
    when (state) {
        is RutState.Show -> {
            BottomSheetFenixRutView(
                modifier = modifier
                    .wrapContentSize()
                    .addRutViewTestTag(side.isLeft, "without_info_icon")
                    .setTestTagsAsResourceId(),
                rutState = state,
                hiSide = side
            )
        }

        else -> {}
    }
}

@Composable
private fun BatteryViewEmpty(
    modifier: Modifier
) {
    // The empty block keeps the 100dp minimum height, so the barrier and the layout below stay in
    // place for an unmatched state.
    Spacer(
        modifier = modifier
            .heightIn(min = sizes.disconnectedViewMinHeight)
    )
}

/**
 * The inclusive upper bound for the error-coloured battery text.
 */
private const val BATTERY_LEVEL_THRESHOLD_20 = 20
