/*
 * Renders a device connection settings screen: a fixed toolbar above a scrolling column with a
 * description, a stay-connected toggle row, a highlighted warning box with a learn-more link, and
 * a section ending in a disconnect button. The screen keeps no state of its own. The caller
 * supplies the current stayConnected value and a callback for each action, and every tap is
 * forwarded through those callbacks. The switch therefore only changes when the caller passes a
 * new stayConnected value. SwitchRow makes the whole row one toggle target and reports the
 * inverted value upward.
 */
package app.ixsaria.android.compose.ui.devices.connectionmanagement

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextDecoration

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSwitchViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.ui.common.extensions.toUnderlined

@Composable
fun ConnectionManagementScreen(
    onBackClicked: () -> Unit,
    stayConnected: Boolean,
    onStayConnectedSwitchChange: (Boolean) -> Unit,
    onLearnMoreClicked: () -> Unit,
    onDisconnectButtonClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The toolbar is made focusable and its semantics report it as focused, so accessibility
        // services treat it as the focused element when the screen appears.
        Toolbar(
            onBackClick = onBackClicked,
            title = stringResource(id = R.string.devices_connectionmanagement_title),
            modifier = Modifier.focusable().semantics { focused = true },
        )

        // Only this inner column scrolls; the toolbar sits outside it in the outer column and
        // stays fixed at the top while the content moves.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.contentSpacingMediumSmall)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.devices_connectionmanagement_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp),
                style = MaterialTheme.typography.body2.copy(color = LocalAppTheme.current.colors["onSurface"])
            )

            SwitchRow(R.string.devices_connectionmanagement_switch_title, stayConnected, onStayConnectedSwitchChange)

            // Padding comes before background, so the tinted line is inset 16dp from each side
            // instead of spanning the full width; the colour is the theme's onSurfaceSecondary at
            // half opacity.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = FenixSpaces.spacing16dp)
                    .background(LocalAppTheme.current.colors["onSurfaceSecondary"].copy(alpha = 0.5f))
            )

            // Modifier order matters here: the first padding is outer spacing above and below the
            // box, the background draws the shaped container, and the second padding insets the
            // text 16dp inside that container.
            Column(
                modifier = Modifier
                    .padding(top = FenixSpaces.spacing16dp, bottom = FenixSpaces.spacing24dp)
                    .background(LocalAppTheme.current.colors["secondaryContainer"], LocalAppTheme.current.shapes.buttonShape)
                    .padding(FenixSpaces.spacing16dp)
            ) {
                Text(
                    text = stringResource(R.string.devices_connectionmanagement_warning),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium
                )

                // Only this text's bounds are clickable and route to onLearnMoreClicked; because
                // padding is applied before clickable, the 16dp gap above the text is not part of
                // the touch area.
                Text(
                    text = stringResource(R.string.devices_connectionmanagement_learn_more_link_title).toUnderlined().toString(),
                    modifier = Modifier
                        .padding(top = FenixSpaces.spacing16dp)
                        .clickable(onClick = onLearnMoreClicked),
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = TextDecoration.Underline
                )
            }

            // The heading is uppercased in code with Kotlin's locale-invariant uppercase(), so the
            // string resource itself can stay in normal case.
            Text(
                text = stringResource(R.string.devices_connectionmanagement_fittingsession_title).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]
                )
            )

            Text(
                text = stringResource(R.string.devices_connectionmanagement_fittingsession_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing16dp, bottom = FenixSpaces.spacing24dp),
                style = MaterialTheme.typography.body2.copy(color = LocalAppTheme.current.colors["onSurface"])
            )

            // The disconnect button is always enabled, and its click forwards straight to
            // onDisconnectButtonClicked with no confirmation step on this screen.
            SecondaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.devices_connectionmanagement_fittingsession_button_disconnection,
                    isEnabled = true,
                    onClick = { onDisconnectButtonClicked() }
                ),
                modifier = Modifier
                    .padding(bottom = FenixSpaces.spacing24dp)
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws one labelled toggle where the whole row is the tap target. Its state comes entirely from
 * stayConnected, and each tap reports the opposite of that value.
 */
@Composable
private fun SwitchRow(
    @StringRes titleRes: Int,
    stayConnected: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                role = Role.Switch
                toggleableState = if (stayConnected) ToggleableState.On else ToggleableState.Off
            }
            .setTestTagsAsResourceId()
            .clickable { onCheckedChange(!stayConnected) }
            .padding(FenixSpaces.spacing16dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body2Medium
        )
        // The whole row handles the toggle, so the switch itself has no callback
        Switch(
            checked = stayConnected,
            onCheckedChange = null,
            modifier = Modifier.addSwitchViewTestTag(stringResource(titleRes))
        )
    }
}
