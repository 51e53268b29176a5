/*
 * Draws a row with connection status and battery for each side, plus an indicator driven by
 * RutState. HiConnectionRow keeps the row from scaling and forces left-to-right layout, then hands
 * its state and click action to HiConnectionRowContent. The public
 * ConnectionStatusAndBatteryPerSide turns a ConnectionState into label strings, a text colour and
 * an icon. It passes these to the private overload, which places the icon on the outer edge of its
 * side and the text beside it. Rut picks an animation, a view or an empty gap from RutState, and
 * every icon slot shares the width from sizes.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.layouts.LeftToRightLayout
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.isLeftSide
import app.ixsaria.android.compose.common.textColor
import app.ixsaria.android.compose.common.views.BatteryFenix
import app.ixsaria.android.compose.common.views.HomeFenixRutView
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.extensions.anyRtl
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addHiViewTestTag
import app.ixsaria.android.compose.ui.tags.addRutViewTestTag
import app.ixsaria.android.ui.R as baseR
import app.ixsaria.domain.models.HiSide

/**
 * One file-level instance, so the Rut slot and every status icon use the same iconWidth.
 */
private val sizes = HiConnectionRowSizes()

@Composable
fun HiConnectionRow(
    uiHiConnectionState: UiHiConnectionState,
    actions: () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    // remember keeps the same interaction source across recompositions instead of creating a new
    // one each time.
    val interactionSource = remember { MutableInteractionSource() }
    NonScaledLayout {
        LeftToRightLayout {
            // HiConnectionRowContent returns a composable lambda, and the trailing () calls it at
            // once. layoutDirection was read before entering LeftToRightLayout, so it is the
            // caller's direction.
            HiConnectionRowContent(interactionSource, uiHiConnectionState, actions, layoutDirection)()
        }
    }
}

@Composable
internal fun Rut(
    modifier: Modifier,
    state: RutState,
) {
    // Inside with, the tagged full-height modifier is the receiver, so width(...) chains onto it
    // and this refers to it.
    with(modifier.fillMaxHeight().addRutViewTestTag(suffix = "with_info_icon")) {
        when (state) {
            is RutState.InProgress -> LottieView(
                modifier = width(sizes.iconWidth),
                rawRes = R.raw.three_dots,
            )
            is RutState.Show -> HomeFenixRutView(
                modifier = this,
                rutState = state,
            )
            // The empty Spacer takes the same width as the in-progress animation.
            RutState.NotAvailable -> Spacer(width(sizes.iconWidth))
        }
    }
}

@Composable
internal fun ConnectionStatusAndBatteryPerSide(
    modifier: Modifier,
    connectionState: ConnectionState,
    side: HiSide,
) {
    val iconModifier = Modifier.fillMaxHeight().width(sizes.iconWidth)
    // Label resource ids are worked out for every state, NotVisible included, before the branch.
    // NotVisible then draws nothing at all.
    val (textRes, descriptionRes) = connectionState.toConnectionLabels(side)
    when (connectionState) {
        is ConnectionState.ShowBattery -> {
            // The battery level fills the format argument of both the visible text and the spoken
            // description.
            val text = stringResource(textRes, connectionState.batteryLevel)
            val description = stringResource(descriptionRes, connectionState.batteryLevel)
            val color =
                if (connectionState.batteryLevel > 20) {
                    LocalAppTheme.current.colors["onSurface"]
                } else {
                    LocalAppTheme.current.colors["primaryError"]
                }
            ConnectionStatusAndBatteryPerSide(modifier, text, description, color, side) {
                BatteryFenix(iconModifier, connectionState.batteryLevel)
            }
        }
        is ConnectionState.Connected -> {
            val text = stringResource(textRes)
            val description = stringResource(descriptionRes)
            ConnectionStatusAndBatteryPerSide(modifier, text, description, LocalAppTheme.current.colors["onSurface"], side) {
                // The image has no content description of its own because the row's merged
                // semantics supply one. The drawableId property still exposes which drawable is
                // shown.
                Image(
                    modifier = iconModifier.semantics { drawableId = baseR.drawable.ic_icon_checkmark_filled },
                    painter = painterResource(id = baseR.drawable.ic_icon_checkmark_filled),
                    contentDescription = null,
                )
            }
        }
        is ConnectionState.Connecting -> {
            val text = stringResource(textRes)
            val description = stringResource(descriptionRes)
            ConnectionStatusAndBatteryPerSide(modifier, text, description, LocalAppTheme.current.colors["onSurface"], side) {
                LottieView(
                    modifier = iconModifier,
                    rawRes = baseR.raw.spinner,
                )
            }
        }
        is ConnectionState.Disconnected -> {
            val text = stringResource(textRes)
            val description = stringResource(descriptionRes)
            ConnectionStatusAndBatteryPerSide(modifier, text, description, LocalAppTheme.current.colors["primaryError"], side) {
                Image(
                    modifier = iconModifier.semantics { drawableId = R.drawable.ic_icon_disconnected },
                    painter = painterResource(id = R.drawable.ic_icon_disconnected),
                    contentDescription = null,
                )
            }
        }
        is ConnectionState.NotVisible -> Unit
    }
}

@Composable
private fun ConnectionStatusAndBatteryPerSide(
    modifier: Modifier,
    text: String,
    description: String,
    color: Color,
    side: HiSide,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = with(modifier.addHiViewTestTag()) {
            // Passing true merges the descendants into one semantics node. Accessibility then
            // treats the whole row as one element with this description, not the Text's string.
            semantics(true) {
                contentDescription = description
                isLeftSide = side == HiSide.LEFT
            }
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For the left side the icon comes first, on the outer left edge. The right side adds it
        // last in the block further down.
        if (side == HiSide.LEFT) {
            content()
        }
        // weight(1f) gives the text column all the width left after the icon.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // anyRtl(text) picks the text direction from the label's own characters. A single line
            // with an ellipsis keeps long translations from changing the row height.
            Text(
                modifier = Modifier
                    .padding(horizontal = FenixSpaces.spacing8dp)
                    .semantics {
                        // Puts the same colour used to draw the text into semantics as textColor.
                        textColor = color
                    }
                    .run {
                        // The text is aligned toward the icon: Start on the left side and End on
                        // the right, so it sits next to the icon in both cases.
                        val alignment = if (side == HiSide.LEFT) Alignment.Start else Alignment.End
                        align(alignment)
                    },
                text = text,
                color = color,
                style = MaterialTheme.typography.body2Medium
                    .copy(textDirection = TextDirection.anyRtl(text)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Mirror of the left-side case: the icon goes after the text, on the outer right edge.
        if (side == HiSide.RIGHT) {
            content()
        }
    }
}
