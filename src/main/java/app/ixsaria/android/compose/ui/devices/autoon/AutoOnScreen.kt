/*
 * Renders the auto-on settings screen: a toolbar, an uppercase section heading, and a card holding
 * an illustration, explanatory text and a toggle. Data flows one way. The caller passes a
 * UiAutoOnState and callbacks into AutoOnScreen, which hands the two flags to AutoOnCard, which
 * hands the checked value and callback to AutoOnSwitch. None of these composables keeps state of
 * its own, so toggling only reports the requested value upward. Nothing is drawn while the state
 * is null.
 */
package app.ixsaria.android.compose.ui.devices.autoon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.common.views.InfoToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.model.UiAutoOnState
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSwitchViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId

/**
 * Prefix passed to addSwitchViewTestTag for the toggle, so the switch's test tag is derived from
 * this value and changing it changes what test lookups must match.
 */
const val TEST_TAG_SWITCH_VIEW_PREFIX_AUTO_ON = "auto_on"

/**
 * Callbacks are forwarded unchanged to the toolbar and switch, so the screen itself never changes
 * the feature state.
 */
@Composable
fun AutoOnScreen(
    showInfoButton: Boolean,
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    state: UiAutoOnState?,
    onSwitchValueChange: (Boolean) -> Unit,
) {
    // A null state makes the composition emit nothing at all, including the toolbar, so no back
    // button is shown until state arrives.
    state ?: return
    // The toolbar sits inside this scrolling column, so it scrolls away with the content rather
    // than staying pinned at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Toolbar(
            onBackClick = onBackClicked,
            title = stringResource(id = R.string.autoon_title),
            onInfoClick = onInfoClicked,
            infoButton = InfoToolbarButton.takeIf { showInfoButton },
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(FenixSpaces.spacing16dp),
        ) {
            Spacer(modifier = Modifier.height(FenixSpaces.spacing8dp))
            // The heading is uppercased with the current locale, so locale-specific casing rules
            // apply instead of a fixed default.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = stringResource(R.string.autoon_instructions_title).toUpperCase(Locale.current),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = LocalAppTheme.current.colors["onSurfaceSecondary"],
                ),
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            AutoOnCard(
                isFeatureEnabled = state.isFeatureEnabled,
                canFeatureBeUpdated = state.canFeatureBeUpdated,
                onSwitchValueChange = onSwitchValueChange,
            )
        }
    }
}

@Composable
private fun AutoOnCard(
    isFeatureEnabled: Boolean,
    canFeatureBeUpdated: Boolean,
    onSwitchValueChange: (Boolean) -> Unit,
) {
    // The isEnabled modifier on the whole card receives canFeatureBeUpdated, and the Switch below
    // receives no separate enabled flag.
    Card(
        cardStyle = CardStyle.Legacy(),
        modifier = Modifier
            .fillMaxWidth()
            .isEnabled(canFeatureBeUpdated),
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(FenixSpaces.spacing16dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = Illustrations.autoOnIllustration,
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = stringResource(R.string.autoon_instructions_detailtext),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            AutoOnSwitch(
                isChecked = isFeatureEnabled,
                onCheckedChange = onSwitchValueChange,
            )
        }
    }
}


@Composable
private fun AutoOnSwitch(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width left over after the switch, which keeps the
        // switch at the row's end and lets a long label wrap.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.autoon_instructions_togglename),
            style = MaterialTheme.typography.body2Medium,
        )
        // The switch is controlled: checked always mirrors isChecked, so a tap only reports the
        // new value through the callback, and the thumb moves once the caller supplies updated
        // state.
        Switch(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier
                .addSwitchViewTestTag(TEST_TAG_SWITCH_VIEW_PREFIX_AUTO_ON)
                .setTestTagsAsResourceId(),
        )
    }
}
