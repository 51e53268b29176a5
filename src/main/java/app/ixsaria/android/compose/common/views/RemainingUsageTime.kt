/*
 * Renders a small rounded chip showing the remaining usage time, in two variants. The home variant
 * uses the side given by minRemainingUsageTimeSide and shows an info icon. The bottom-sheet
 * variant uses a side chosen by the caller and shows no icon. Both compute the minutes from
 * RutState.Show, build a spoken description with TimeFormatter, and pass everything to the private
 * RemainingUsageTime. That composable picks the text color, formats the visible text, and records
 * the color and icon drawable in semantics.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.textColor
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.fenixRoundedShapeSmall
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.R
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.utils.TimeFormatter

/**
 * Fixed dimensions shared by the chip: its minimum height and the info icon's height.
 */
@Suppress("MemberVisibilityCanBePrivate")
private val sizes = object {
    val minHeight = 28.dp

    val infoIcon = 12.dp
}

@Composable
fun HomeFenixRutView(
    modifier: Modifier,
    rutState: RutState.Show
) {
    // The side comes from the state itself, not from the caller, unlike the bottom-sheet variant.
    val remainingUsageTime =
        rutState.remainingUsageTime(rutState.minRemainingUsageTimeSide)
    val context = LocalContext.current
    val accessibilityRUT = TimeFormatter.toLowestAccessibilityRemainingUsageTime(
        minutes = remainingUsageTime,
        context = context
    )
    RemainingUsageTime(
        modifier = modifier,
        remainingUsageTime = remainingUsageTime,
        description = accessibilityRUT,
        showInfo = true
    )
}

@Composable
fun BottomSheetFenixRutView(
    modifier: Modifier,
    rutState: RutState.Show,
    hiSide: HiSide
) {
    val remainingUsageTime = rutState.remainingUsageTime(hiSide)
    val context = LocalContext.current
    // The spoken description includes the given side, while the home variant's description has no
    // side argument.
    val accessibilityRUT = TimeFormatter.toAccessibilityRemainingUsageTime(
        minutes = remainingUsageTime,
        context = context,
        side = hiSide
    )
    RemainingUsageTime(
        modifier = modifier,
        remainingUsageTime = remainingUsageTime,
        description = accessibilityRUT,
        showInfo = false,
    )
}

@Composable
private fun RemainingUsageTime(
    modifier: Modifier,
    remainingUsageTime: Int,
    description: String,
    showInfo: Boolean
) {
    // Inclusive threshold: a value equal to Clock.minutesInHour keeps the normal color, and only
    // values below it switch the text and icon to the error color.
    val isOverAnHour = remainingUsageTime >= Clock.minutesInHour
    // Colors are looked up by string key in the current theme's color map.
    val backgroundColor = LocalAppTheme.current.colors["surfaceVariant"]
    val textColor = if (isOverAnHour) {
        LocalAppTheme.current.colors["onSurfaceVariant"]
    } else {
        LocalAppTheme.current.colors["primaryError"]
    }
    val spacing = FenixSpaces.spacing8dp
    // defaultMinSize lets the chip grow past 28dp but never shrink below it. With zero vertical
    // padding, the height comes from the content or that minimum.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = sizes.minHeight)
            .background(
                color = backgroundColor,
                shape = fenixRoundedShapeSmall()
            )
            .padding(
                horizontal = spacing,
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        val remainingUsageTimeText = TimeFormatter.toRemainingUsageTime(
            minutes = remainingUsageTime,
            context = context
        )
        // Keyed on description and textColor, so the lambda is rebuilt only when either changes.
        // It exposes the chosen color and replaces the spoken text with the accessibility
        // description.
        val textSemantics: SemanticsPropertyReceiver.() -> Unit =
            remember(description, textColor) {
                {
                    this.textColor = textColor
                    contentDescription = description
                }
            }

        Text(
            text = remainingUsageTimeText,
            modifier = Modifier.semantics(properties = textSemantics),
            color = textColor,
            style = MaterialTheme.typography.body2Medium
        )
        if (showInfo) {
            val iconSize = sizes.infoIcon
            val painter = Icons.info
            // No keys are needed because the drawable id never changes. This records the icon's
            // drawable resource in semantics.
            val iconSemantics: SemanticsPropertyReceiver.() -> Unit = remember {
                {
                    drawableId = R.drawable.ic_icon_info
                }
            }
            // The icon has no spoken description of its own, since the Text carries it. Its tint
            // follows textColor, so it turns to the error color together with the text.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .requiredHeight(iconSize)
                    .padding(start = spacing)
                    .semantics(properties = iconSemantics),
                tint = textColor
            )
        }
    }
}
