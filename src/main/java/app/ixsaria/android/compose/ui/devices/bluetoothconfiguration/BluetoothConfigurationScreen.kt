/*
 * Renders a settings screen with a toolbar, an uppercase section header, a card holding two radio
 * rows for fixed or adaptive bandwidth, and a closing description text. The screen keeps no state
 * of its own: each row shows the selection flag passed in for it, and a tap is reported through
 * onCheckedChange, with false from the first row and true from the second. When
 * canFeatureCurrentlyBeUpdated is false, the card content is drawn at half opacity, both rows stop
 * taking clicks, and their test tags carry the disabled state. RadioButtonWithText lays out a
 * single row and is used only by this screen.
 */
package app.ixsaria.android.compose.ui.devices.bluetoothconfiguration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.getViewStateTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId

/**
 * Sizes used only in this file; 22dp is added above and below each radio row.
 */
private object sizes {
    val verticalRadioButtonPadding = 22.dp
}

/**
 * isFeatureDisabled and isFeatureEnabled are read independently, one per row, so the caller
 * decides which row appears selected; nothing here derives one flag from the other.
 */
@Composable
fun BluetoothConfigurationScreen(
    isToolbarEnabled: Boolean,
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    canFeatureCurrentlyBeUpdated: Boolean,
    isFeatureDisabled: Boolean,
    isFeatureEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Fills the available width and height, with a small horizontal inset shared by the header,
    // the card and the description.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentSpacingSmall)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Toolbar(
            title = stringResource(R.string.bluetoothphonecall_title),
            onBackClick = onBackClicked,
            onInfoClick = onInfoClicked,
            isToolbarEnabled = isToolbarEnabled
        )

        // Connection section
        Text(
            text = stringResource(R.string.bluetoothphonecall_connection_title).toUpperCase(Locale.current),
            style = MaterialTheme.typography.subtitle1.copy(
                color = LocalAppTheme.current.colors["onSurfaceSecondary"]
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.contentSpacingLarge, bottom = Dimens.contentSpacingMedium)
                .wrapContentHeight(),
            textAlign = TextAlign.Start,
        )

        // Card to hold feature toggle
        Card(
            modifier = Modifier.fillMaxWidth(),
            cardStyle = CardStyle.Legacy()
        ) { colors ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .setTestTagWithResourceId(
                        tag = getViewStateTestTag(
                            isEnabled = canFeatureCurrentlyBeUpdated,
                            tag = "bluetooth_configuration"
                        )
                    )
                    .padding(horizontal = Dimens.contentSpacingSmall)
                    .alpha(
                        alpha = if (canFeatureCurrentlyBeUpdated) 1f else 0.5f
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The lambda ignores the Boolean that RadioButtonWithText passes and always sends
                // false, so tapping this row again while it is already selected reports false
                // again instead of toggling.
                RadioButtonWithText(
                    isSelected = isFeatureDisabled,
                    onCheckedChange = { onCheckedChange(false) },
                    isEnabled = canFeatureCurrentlyBeUpdated,
                    title = stringResource(R.string.bluetoothphonecall_bandwidth_fixed_title),
                    subtitle = stringResource(R.string.bluetoothphonecall_bandwidth_fixed_subtitle),
                    subtitleColor = colors.secondary,
                    icon = Icons.actionBluetooth
                )

                // Full-width separator between the two rows inside the card.
                Divider(modifier = Modifier.fillMaxWidth())

                // Sends true whatever argument it receives, mirroring the first row.
                RadioButtonWithText(
                    isSelected = isFeatureEnabled,
                    onCheckedChange = { onCheckedChange(true) },
                    isEnabled = canFeatureCurrentlyBeUpdated,
                    title = stringResource(R.string.bluetoothphonecalls_instructions_adaptive_bandwidth_title),
                    subtitle = stringResource(R.string.bluetoothphonecall_bandwidth_adaptive_subtitle),
                    subtitleColor = colors.secondary,
                    icon = Icons.actionBluetooth
                )
            }
        }

        // The test tag is built with isEnabled fixed at false and the localized description string
        // as its name, so it does not follow canFeatureCurrentlyBeUpdated and changes with the app
        // language.
        Text(
            text = stringResource(R.string.bluetoothphonecall_connection_description),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .setTestTagWithResourceId(
                    tag = getViewStateTestTag(isEnabled = false, tag = stringResource(R.string.bluetoothphonecall_connection_description))
                )
                .padding(top = Dimens.contentSpacingMediumSmall),
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Both the whole-row click and the radio button click call onCheckedChange(!isSelected), so the
 * argument is the opposite of the current selection; for example, a selected row reports false.
 */
@Composable
private fun RadioButtonWithText(
    isSelected: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isEnabled: Boolean,
    title: String,
    subtitle: String,
    subtitleColor: Color,
    icon: Painter
) {
    // Padding is applied before clickable, so the 22dp bands above and below the content are
    // outside the click area. When isEnabled is false, clickable ignores taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = sizes.verticalRadioButtonPadding)
            .clickable(
                enabled = isEnabled,
                onClick = { onCheckedChange(!isSelected) },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (null content description), and Color.Unspecified draws the
        // painter in its own colors instead of tinting it.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.contentSpacingSmallLarge),
            tint = Color.Unspecified,
        )

        // weight(1f) gives the text column all width left over after the icon and the radio
        // button, which pushes the button to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.body2Medium,
            )

            // The subtitle is shown inside parentheses, drawn in the card's secondary color that
            // the screen passes in.
            Text(
                text = "($subtitle)",
                style = MaterialTheme.typography.body2Medium.copy(color = subtitleColor)
            )
        }

        // The test tag combines isEnabled with the row title, so each row's button gets its own
        // tag for each enabled state.
        RadioButton(
            selected = isSelected,
            onClick = { onCheckedChange(!isSelected) },
            modifier = Modifier.setTestTagWithResourceId(tag = getViewStateTestTag(isEnabled, title)),
            enabled = isEnabled
        )
    }
}
