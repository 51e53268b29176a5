/*
 * Draws the header of the devices screen: a band with rounded bottom corners holding a centred
 * title, a picture of the paired Hi devices and a row with one slot per paired side.
 * DeviceLandingHeader uses each side's ConnectionState to decide whether that side appears in the
 * picture and gets a slot. Each DeviceSlot collects three flows from its HiViewState and picks one
 * of four outputs: a loading animation, a battery readout, nothing, or a connected or disconnected
 * icon. All fixed heights and widths come from the private sizes object.
 */
package app.ixsaria.android.compose.ui.devices.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.layouts.LeftToRightLayout
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.android.compose.common.shapes.bottomRounded25dp
import app.ixsaria.android.compose.common.views.BatteryFenix
import app.ixsaria.android.compose.common.views.HiPicture
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addConnectedViewTestTag
import app.ixsaria.android.compose.ui.tags.addHiViewTestTag
import app.ixsaria.android.compose.ui.tags.addLottieViewTestTag
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.android.common.R

/**
 * pictureInformation may be null and is passed unchanged to HiPicture; the two HiViewState and
 * ConnectionState pairs must belong to the matching sides.
 */
@Composable
fun DeviceLandingHeader(
    pictureInformation: HiPictureInformation?,
    leftHiState: HiConnectionViewModel.HiViewState,
    rightHiState: HiConnectionViewModel.HiViewState,
    leftConnectionState: ConnectionState,
    rightConnectionState: ConnectionState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = LocalAppTheme.current.colors["surfaceVariant"],
                shape = bottomRounded25dp()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))
        Text(
            text = stringResource(R.string.tab_names_devices),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
        // A side counts as present in every state except NotVisible.NotPaired. The same flag hides
        // that side in the picture and drops its slot, so the two always agree.
        val hasLeftConnectionState = leftConnectionState !is ConnectionState.NotVisible.NotPaired
        val hasRightConnectionState = rightConnectionState !is ConnectionState.NotVisible.NotPaired
        LeftToRightLayout {
            HiPicture(
                modifier = Modifier
                    .height(sizes.deviceImageHeight)
                    .fillMaxWidth(),
                information = pictureInformation,
                showLeft = hasLeftConnectionState,
                showRight = hasRightConnectionState
            )

            // defaultMinSize keeps the row at least 80dp tall even when both slots render nothing,
            // so the header height does not jump as states change.
            Row(
                modifier = Modifier.defaultMinSize(
                    minHeight = sizes.hiSectionHeight
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (hasLeftConnectionState) {
                    // Both slots get the same addHiViewTestTag, so the isLeftSide semantics
                    // property is what lets tests tell them apart. If only one side is present,
                    // its weight of .5f is the only weight in the row, so it still fills the whole
                    // width.
                    DeviceSlot(
                        modifier = Modifier
                            .weight(.5f)
                            .addHiViewTestTag()
                            .semantics { isLeftSide = true },
                        state = leftHiState,
                        connection = leftConnectionState
                    )
                }

                // The divider appears only when there are two slots to separate.
                if (hasLeftConnectionState && hasRightConnectionState) {
                    VerticalDivider(
                        modifier = Modifier.height(FenixSpaces.containerHeight)
                    )
                }

                if (hasRightConnectionState) {
                    DeviceSlot(
                        modifier = Modifier
                            .weight(.5f)
                            .addHiViewTestTag()
                            .semantics { isLeftSide = false },
                        state = rightHiState,
                        connection = rightConnectionState
                    )
                }
            }
        }
    }
}

/**
 * connection is nullable here, but the header always passes a non-null state.
 */
@Composable
private fun DeviceSlot(
    modifier: Modifier = Modifier,
    state: HiConnectionViewModel.HiViewState,
    connection: ConnectionState?
) {
    val showBattery = connection is ConnectionState.ShowBattery
    // The level exists only for ShowBattery. For every other state it is null, which is why the
    // battery branch below checks both values.
    val batteryPercentage = when (connection) {
        is ConnectionState.ShowBattery -> connection.batteryLevel
        else -> null
    }
    // Until the flows emit, all three flags read false. The slot then shows its side label and the
    // disconnected icon, unless the connection already carries a battery level.
    val isConnectionVisible by state.isConnectionStatusVisibleFlow.collectAsState(initial = false)
    val isConnecting by state.isConnectingFlow.collectAsState(initial = false)
    val isConnected by state.isConnectedFlow.collectAsState(initial = false)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The side label is hidden while connecting, so the animation appears on its own.
        if (!isConnecting) {
            val text = stringResource(
                if (state.side == HiSide.LEFT) R.string.devices_left_label else R.string.devices_right_label
            )
            Text(
                text = text.uppercase(),
                color = LocalAppTheme.current.colors["tertiaryContainer"],
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing8dp))
        }
        when {
            isConnecting -> {
                LottieView(size = LottieViewSize.SMALLEST, modifier = Modifier.addLottieViewTestTag())
            }
            showBattery && batteryPercentage != null -> {
                DeviceConnected(state.side == HiSide.LEFT, batteryPercentage)
            }
            // Connected but with the status marked not visible, the slot shows only its label.
            isConnected && !isConnectionVisible -> {}
            else -> {
                // Any state that is not connected falls here, including every case where
                // isConnectionStatusVisibleFlow is false but isConnectedFlow is also false.
                val icon = if (isConnected) Icons.checkmarkFilled else Icons.disconnected

                // The test tag takes the side and the connection flag, so tests can tell which
                // icon is shown for which side.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(FenixSpaces.spacing24dp)
                        .addHiViewTestTag(state.side == HiSide.LEFT, isConnected)
                )
            }
        }
    }
}

/**
 * The two layouts mirror each other: on the left the gauge comes before the text with extra-small
 * spacing, and on the right the text comes first with small spacing. The spacings differ, so the
 * two sides are not exact mirror images.
 */
@Composable
private fun DeviceConnected(leftSide: Boolean, batteryPercentage: Int) {
    if (leftSide) {
        Row(modifier = Modifier.addConnectedViewTestTag(), verticalAlignment = Alignment.CenterVertically) {
            DeviceBatteryLevel(batteryPercentage)

            Spacer(modifier = Modifier.width(Dimens.contentSpacingExtraSmall))

            // The percentage is handed to the format string as an argument, so 40 is formatted by
            // the resource, not by this code.
            Text(
                text = stringResource(R.string.devices_battery_level_android, batteryPercentage),
                style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariant"])
            )
        }
    } else {
        Row(modifier = Modifier.addConnectedViewTestTag(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.devices_battery_level_android, batteryPercentage),
                style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariant"])
            )

            Spacer(modifier = Modifier.width(Dimens.contentSpacingSmall))

            DeviceBatteryLevel(batteryPercentage)
        }
    }
}

/**
 * The gauge is 24dp wide from sizes and fills whatever height the enclosing Row gives it.
 */
@Composable
private fun DeviceBatteryLevel(batteryPercentage: Int) {
    BatteryFenix(
        Modifier
            .fillMaxHeight()
            .width(sizes.hiBatteryWidth),
        batteryPercentage
    )
}

/**
 * Because this property is private, Kotlin keeps the anonymous object's own type, so members such
 * as sizes.hiSectionHeight can be read. A public property would expose only Any.
 */
private val sizes = object {
    val hiSectionHeight = 80.dp
    val hiBatteryWidth = 24.dp
    val deviceImageHeight = 160.dp
}
