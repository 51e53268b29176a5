/*
 * Provides a themed wrapper around the Material 3 switch and a card row that pairs a
 * string-resource label with that switch. Switch passes state and callback straight through, draws
 * a ripple from its own interaction source and takes track colors from the app theme. SwitchCard
 * makes the whole card act as one switch, so toggling goes through the card's click handler, which
 * reports the negated isChecked.
 */
package app.ixsaria.android.compose.common.views

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.fenixDefaultRipple
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSwitchViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // remember keeps one interaction source across recompositions, so the indication modifier and
    // the Material switch observe the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        modifier = modifier.indication(interactionSource, fenixDefaultRipple),
        interactionSource = interactionSource,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = LocalAppTheme.current.colors["primary"],
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = LocalAppTheme.current.colors["onAnySurfaceGrey"],
            uncheckedBorderColor = Color.Unspecified
        )
    )
}

@Composable
fun SwitchCard(
    @StringRes stringResId: Int,
    isEnabled: Boolean,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = modifier
            .clip(LocalAppTheme.current.shapes.cardDefaultShape)
            .isEnabled(isEnabled, defaultAlphas)
            .semantics(mergeDescendants = true) {
                // Because descendants are merged, accessibility services see the card as a single
                // switch whose state follows isChecked, for example true gives On.
                role = Role.Switch
                toggleableState = if (isChecked) ToggleableState.On else ToggleableState.Off
            }
            .setTestTagsAsResourceId()
            .clickable { if (isEnabled) onCheckChanged(!isChecked) }
    ) {
        Row(
            modifier = Modifier.padding(FenixSpaces.spacing16dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the label fill the leftover width, which keeps the switch at the
            // row's end.
            Text(
                text = stringResource(stringResId),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body2Medium
            )
            Spacer(modifier = Modifier.width(FenixSpaces.spacing16dp))
            // A null onCheckedChange makes the Material switch non-interactive on its own, so the
            // card's clickable is the only way to toggle it.
            Switch(
                checked = isChecked,
                onCheckedChange = null,
                modifier = Modifier.addSwitchViewTestTag(stringResource(stringResId)),
                enabled = isEnabled
            )
        }
    }
}
