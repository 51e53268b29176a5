/*
 * Draws a tappable row with optional leading and trailing content around a circular icon slot.
 * Inside the slot, an outlined checkmark icon and a filled checkmark icon are stacked, and their
 * sizes animate in opposite directions. When checked is true, the filled icon grows to 24dp
 * (nonScaled) and the outlined icon shrinks to 0dp; when it is false, the reverse happens. A tap
 * anywhere on the row calls onValueChange with the opposite of checked. The caller keeps the state
 * and must pass the new value back in, or the icons never switch.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.compose.fenixdesign.nonScaled
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.ui.tags.addCheckboxViewTestTag

@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    type: CheckboxType = CheckboxType.CHECKBOX,
    text: String = "",
    onValueChange: (Boolean) -> Unit,
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null
) {
    // Remembered so the same source feeds the ripple and toggle state across recompositions
    // instead of being recreated on each one.
    val interactionSource = remember { MutableInteractionSource() }

    // Checked targets 24dp nonScaled and unchecked targets 0dp; animateDpAsState moves between
    // them, so the filled icon grows in rather than popping.
    val displayedIconSize: Dp by animateDpAsState(
        targetValue = if (checked) sizes.displayedIconSize.nonScaled else sizes.hiddenIconSize,
        label = ""
    )

    // Targets the opposite of displayedIconSize, so once an animation ends exactly one icon is
    // visible and the other has 0dp size.
    val hiddenIconSize: Dp by animateDpAsState(
        targetValue = if (checked) sizes.hiddenIconSize else sizes.displayedIconSize.nonScaled,
        label = ""
    )

    // toggleable is applied before the caller's modifier, so any padding the caller supplies falls
    // inside the tappable area. The test tag is added last and reflects both the label text and
    // the current checked state.
    Row(
        modifier = Modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = fenixDefaultRipple,
                enabled = true,
                role = type.role,
                onValueChange = onValueChange
            )
            .then(modifier)
            .addCheckboxViewTestTag(text, checked),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invoked with the row's RowScope, so the leading content can use Row-only modifiers such
        // as weight.
        leadingContent?.invoke(this)

        // We use a Box here to have the 1:1 aspect ratio needed to achieve circular shape.
        Box(
            modifier = Modifier
                .size(Dimens.accessibilityTouchHeight)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Normal unselected state
            Icon(
                modifier = Modifier
                    .size(hiddenIconSize),
                painter = Icons.toggleCheckmarkOutlined,
                contentDescription = null,
                tint = Color.Unspecified // use the default color in the current icon
            )
            // Selected state
            Icon(
                modifier = Modifier
                    .size(displayedIconSize),
                painter = Icons.checkmarkFilled,
                contentDescription = null,
                tint = Color.Unspecified // use the default color in the current icon
            )
        }

        trailingContent?.invoke(this)
    }
}

/**
 * Shared by both animations; hiddenIconSize is the collapsed end of each size animation.
 */
private val sizes = object {
    val displayedIconSize = 24.dp

    val hiddenIconSize = 0.dp
}
