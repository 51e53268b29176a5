/*
 * Builds the devices home screen as one vertically scrolling column. It holds a header fed with
 * the picture and both sides' view and connection states, a product-information card, an optional
 * find-my card, and three grouped lists of setting rows. DeviceCardsConfigurations drives every
 * entry: isSupported decides whether an entry appears at all, and isEnabled decides whether it
 * reacts to taps and is drawn as active. Every tap leaves through the single clickAction callback
 * as a DeviceListClickEvent, so the screen itself holds no navigation logic. The only local state
 * is in OtaUpdateAvailable, which reports through onImportantInfoShown once its row is mostly
 * visible.
 */
package app.ixsaria.android.compose.ui.devices.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.R as AppR
import app.ixsaria.android.ui.R as UiR
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.devices.home.DeviceCardsConfigurations
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.ui.common.extensions.withPrefix

/**
 * Tag applied to the root column through setTestTagWithResourceId, so tests can find the whole
 * screen by this value.
 */
const val TEST_TAG_DEVICES_SCREEN_VIEW = "devices_home_screen"
/**
 * Stateless apart from the scroll position and the update notice's flags: all data arrives as
 * parameters, so new configurations simply recompose the list.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
@Composable
fun DevicesHomeScreen(
    configurations: DeviceCardsConfigurations,
    information: HiPictureInformation?,
    leftHiState: HiConnectionViewModel.HiViewState,
    rightHiState: HiConnectionViewModel.HiViewState,
    leftConnectionState: ConnectionState,
    rightConnectionState: ConnectionState,
    onImportantInfoShown: () -> Unit,
    clickAction: (DeviceListClickEvent) -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, so a configuration change
    // does not jump the list back to the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .setTestTagWithResourceId(TEST_TAG_DEVICES_SCREEN_VIEW),
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the nullable picture information unchanged, together with the left and right
        // view and connection states.
        DeviceLandingHeader(
            pictureInformation = information,
            leftHiState = leftHiState,
            rightHiState = rightHiState,
            leftConnectionState = leftConnectionState,
            rightConnectionState = rightConnectionState
        )
        // Always shown. listOfNotNull drops a side whose name is null, so with only a left name
        // the card shows a single prefixed line, and with neither it shows just the title.
        CardOptionItem(
            isEnabled = configurations.productInformation.isEnabled,
            titleTextId = R.string.devices_card_new_devices_title,
            imageResId = AppR.drawable.ic_icon_devices_device_info,
            onClick = { clickAction(DeviceListClickEvent.ProductInformation) },
            modifier = Modifier.padding(top = FenixSpaces.spacing24dp),
            descriptionItems = listOfNotNull(
                configurations.productInformation.leftHiName?.withPrefix(
                    stringResource(R.string.devices_card_left_hi_prefix)
                ),
                configurations.productInformation.rightHiName?.withPrefix(
                    stringResource(R.string.devices_card_right_hi_prefix)
                )
            ),
            additionalContent = {
                if (configurations.productInformation.isFwdUpdateAvailable) {
                    // Composed only while a firmware update is available, so onImportantInfoShown
                    // can only fire when the notice actually exists.
                    OtaUpdateAvailable(onImportantInfoShown)
                }
            }
        )
        // The find-my card is added only when supported, and once shown it is always enabled.
        if (configurations.isFindMyHearingAidsAvailable.isSupported) {
            CardOptionItem(
                isEnabled = true,
                titleTextId = R.string.devices_card_findmyhearingaids_title,
                imageResId = AppR.drawable.ic_icon_devices_find_my_hearing_aids,
                onClick = { clickAction(DeviceListClickEvent.FindMyHearingAids) },
                descriptionItems = listOf(
                    stringResource(R.string.devices_card_findmyhearingaids_description)
                )
            )
        }
        // Section header; the same padding is applied in the opposite order at the next header,
        // which gives the same spacing.
        TextTitle(
            modifier = Modifier
                .padding(top = FenixSpaces.spacing24dp)
                .padding(horizontal = FenixSpaces.spacing16dp),
            textId = R.string.devices_category_new_devicesettings
        )
        // takeIf turns an unsupported item into null and listOfNotNull removes it. With auto-on
        // and tap control both unsupported, the card holds two rows: connection management and
        // programs, which are always present.
        CardOptionItemListCard(
            dataList = listOfNotNull(
                SimpleItem(
                    isEnabled = configurations.autoOn.isEnabled,
                    titleTextId = R.string.devices_card_autoon_title,
                    clickEvent = DeviceListClickEvent.AutoOn
                ).takeIf { configurations.autoOn.isSupported },
                SimpleItem(
                    isEnabled = true,
                    titleTextId = R.string.devices_card_connectionmanagement_title,
                    clickEvent = DeviceListClickEvent.ConnectionManagement
                ),
                SimpleItem(
                    isEnabled = configurations.hearingAidsPrograms.isEnabled,
                    titleTextId = R.string.devices_card_deviceprograms_title,
                    clickEvent = DeviceListClickEvent.ProgramManagement
                ),
                SimpleItem(
                    isEnabled = configurations.tapControl.isEnabled,
                    titleTextId = R.string.devices_card_tapcontrol_title,
                    clickEvent = DeviceListClickEvent.TapControl
                ).takeIf { configurations.tapControl.isSupported }
            ),
            clickAction = clickAction
        )
        // Header for the streaming group, styled the same way as the settings header.
        TextTitle(
            modifier = Modifier
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(top = FenixSpaces.spacing24dp),
            textId = R.string.devices_category_new_streaming
        )
        // Auracast and hands-free rows are filtered by support in the same way, while Bluetooth
        // streaming is always listed. The streaming and hands-free events carry their flags so the
        // receiver needs no further lookup.
        CardOptionItemListCard(
            dataList = listOfNotNull(
                SimpleItem(
                    isEnabled = configurations.auracastBroadcastCardConfiguration.isEnabled,
                    titleTextId = R.string.auracast_assistant_card_title,
                    clickEvent = DeviceListClickEvent.AuracastBroadcast
                ).takeIf { configurations.auracastBroadcastCardConfiguration.isSupported },
                SimpleItem(
                    isEnabled = configurations.bluetoothStreaming.isEnabled,
                    titleTextId = R.string.devices_card_new_bluethoothstreaming_title,
                    clickEvent = DeviceListClickEvent.BluetoothStreaming(
                        configurations.bluetoothStreaming.isCtkdEnabled,
                        configurations.bluetoothStreaming.isScifEnabled
                    )
                ),
                SimpleItem(
                    isEnabled = configurations.handsFreeCall.isEnabled,
                    hasDisabledAction = configurations.bluetoothStreaming.isScifEnabled,
                    titleTextId = R.string.devices_card_bluetoothphonecalls_title,
                    clickEvent = DeviceListClickEvent.HandsFreeCall(
                        configurations.handsFreeCall.isScifEnabled
                    )
                ).takeIf { configurations.handsFreeCall.isSupported }
            ),
            clickAction = clickAction
        )
        // Spacer that separates the reminders card from the streaming card above it.
        Spacer(Modifier.height(FenixSpaces.spacing8dp))
        // Single always-enabled row; the bottom padding keeps the last card clear of the scroll
        // end.
        CardOptionItemListCard(
            dataList = listOf(
                SimpleItem(
                    isEnabled = true,
                    titleTextId = R.string.devices_category_notifications_and_reminders,
                    clickEvent = DeviceListClickEvent.Reminders
                )
            ),
            clickAction = clickAction,
            modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp)
        )
    }
}

/**
 * Large card with an icon, a title, optional description lines and extra content. The whole card
 * is one click target that works only when isEnabled, and the trailing arrow appears only in that
 * case.
 */
@Composable
private fun CardOptionItem(
    isEnabled: Boolean,
    titleTextId: Int,
    imageResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    descriptionItems: List<String> = emptyList(),
    additionalContent: @Composable () -> Unit = {}
) {
    // clickable comes after cardModifier's clip, so the ripple follows the card shape.
    Card(
        CardStyle.Legacy(),
        modifier = modifier
            .cardModifier()
            .clickable(enabled = isEnabled, onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(FenixSpaces.spacing24dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative circular icon; both its background and its tint switch on isEnabled
            // through the Boolean extensions below.
            Image(
                painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier
                    .size(sizes.itemImageSize)
                    .background(color = isEnabled.imageBackgroundColor(), shape = CircleShape)
                    .padding(FenixSpaces.spacing8dp),
                colorFilter = ColorFilter.tint(isEnabled.imageColor())
            )
            // weight(1f) gives the text column all remaining width, keeping the arrow pinned to
            // the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = FenixSpaces.spacing16dp)
            ) {
                TextTitle(
                    modifier = Modifier.padding(bottom = FenixSpaces.spacing4dp),
                    textId = titleTextId
                )
                // Each description becomes its own line; an empty list leaves only the title.
                descriptionItems.forEach {
                    Text(
                        text = it,
                        modifier = Modifier.wrapContentWidth(),
                        style = MaterialTheme.typography.body1Medium
                    )
                }
                // Slot for extra content drawn below the descriptions; defaults to nothing.
                additionalContent()
            }
            // Disabled cards show no arrow, which hints that they cannot be tapped.
            if (isEnabled) {
                Icon(
                    painter = Icons.arrowSmall,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Maps the enabled flag to a theme colour key for the icon circle: the primary colour when
 * enabled, a container colour otherwise.
 */
@Composable
private fun Boolean.imageBackgroundColor(): Color {
    return if (this) {
        LocalAppTheme.current.colors.get("primary")
    } else {
        LocalAppTheme.current.colors.get("secondaryContainer")
    }
}

/**
 * Companion to imageBackgroundColor that picks a contrasting tint for the icon itself.
 */
@Composable
private fun Boolean.imageColor(): Color {
    return if (this) {
        LocalAppTheme.current.colors.get("onPrimary")
    } else {
        LocalAppTheme.current.colors.get("onAnySurfaceGrey")
    }
}

/**
 * Fraction of the row's own height that must lie inside the root's visible bounds before the
 * notice counts as shown.
 */
private const val VISIBILITY_FACTOR = 0.8

/**
 * Red dot and text marking an available update. It also calls onImportantInfoShown at most once
 * for as long as this composable stays in composition.
 */
@Composable
fun OtaUpdateAvailable(onImportantInfoShown: (() -> Unit)?) {
    // Remembered, so it survives recomposition but resets if the row leaves composition and is
    // composed again.
    var importantInformationActionExecuted by remember { mutableStateOf(false) }
    // Zero means the threshold has not been derived yet; it is filled on the first layout pass.
    var visibilityThreshold by remember { mutableIntStateOf(0) }

    Row(
        modifier = Modifier.padding(top = FenixSpaces.spacing8dp)
            // Reports the info once, when most of the row's height is visible in the root.
            .onGloballyPositioned { coordinates ->
                if (!importantInformationActionExecuted) {
                    // A row 50 px tall gives a threshold of (50 × 0.8).toInt() = 40. A row under 2
                    // px gives 0, so it is re-derived on every pass and any visible height
                    // satisfies it.
                    if (visibilityThreshold == 0) {
                        visibilityThreshold =
                            (coordinates.size.height * VISIBILITY_FACTOR).toInt()
                    }
                    // boundsInRoot is clipped to what the root shows. If 30 px of the 50 px row
                    // are visible, the height is 30, which is below 40, so nothing is reported
                    // until the user scrolls further.
                    val boundsInRoot = coordinates.boundsInRoot()
                    val visibilityValue = boundsInRoot.bottom - boundsInRoot.top
                    if (visibilityValue >= visibilityThreshold) {
                        // The flag is set right after the call, so later layout passes skip the
                        // whole check.
                        onImportantInfoShown?.invoke()
                        importantInformationActionExecuted = true
                    }
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawableId semantics property records which drawable the dot uses, so it can be read
        // from the semantics tree.
        Icon(
            painter = Icons.dotNew,
            contentDescription = null,
            modifier = Modifier.semantics { drawableId = UiR.drawable.ic_dot_new },
            tint = LocalAppTheme.current.colors.get("primaryError"),
        )
        Text(
            modifier = Modifier.padding(start = FenixSpaces.spacing8dp),
            text = stringResource(R.string.devices_card_productinformation_updateavailable),
            color = LocalAppTheme.current.colors.get("primaryError"),
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * Card that stacks SimpleItem rows, each sending its own clickEvent, with dividers between rows.
 */
@Composable
private fun CardOptionItemListCard(
    dataList: List<SimpleItem>,
    clickAction: (DeviceListClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(CardStyle.Legacy(), modifier = modifier.cardModifier()) {
        Column(horizontalAlignment = Alignment.Start) {
            dataList.forEachIndexed { index, item ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = item.isEnabled || item.hasDisabledAction,
                            onClick = { clickAction(item.clickEvent) }
                        )
                        .padding(FenixSpaces.spacing24dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The text takes the remaining width, and isEnabled dims it when the item is
                    // disabled.
                    Text(
                        text = stringResource(item.titleTextId),
                        modifier = Modifier
                            .isEnabled(item.isEnabled)
                            .weight(1f),
                        style = MaterialTheme.typography.body2Medium
                    )
                    // Rows with a disabled action show an undimmed info icon instead of the arrow.
                    if (item.hasDisabledAction) {
                        Icon(
                            painter = Icons.info,
                            contentDescription = null
                        )
                    } else {
                        Icon(
                            painter = Icons.arrowSmall,
                            contentDescription = null,
                            modifier = Modifier.isEnabled(item.isEnabled)
                        )
                    }
                }
                // Dividers go only between rows: three items get two dividers and a single item
                // gets none.
                if (index < dataList.lastIndex) {
                    Divider(modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp))
                }
            }
        }
    }
}

/**
 * Section or card title, shown in uppercase in the tertiary container colour.
 */
@Composable
fun TextTitle(modifier: Modifier, textId: Int) {
    Text(
        text = stringResource(textId).uppercase(),
        modifier = modifier.wrapContentWidth(),
        color = LocalAppTheme.current.colors.get("tertiaryContainer"),
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * Shared outer layout for both card kinds: full width, top and side spacing, then a clip to the
 * theme's card shape.
 */
@Composable
private fun Modifier.cardModifier() = this
    .fillMaxWidth()
    .padding(top = FenixSpaces.spacing16dp)
    .padding(horizontal = FenixSpaces.spacing16dp)
    .clip(shape = LocalAppTheme.current.shapes.cardDefaultShape)

/**
 * Anonymous object that groups fixed sizes used only in this file.
 */
private val sizes = object {
    val itemImageSize = 56.dp
}
