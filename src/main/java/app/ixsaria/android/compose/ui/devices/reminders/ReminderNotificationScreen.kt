/*
 * Renders a scrollable settings screen of notification and reminder toggles, driven entirely by a
 * RemindersUiState and callbacks from the caller. ReminderNotificationScreen stacks an optional
 * permission banner, a notifications section of switch cards, and a reminders section holding the
 * cleaning reminder card and a learn-more box. Each toggle row reads its checked value from the
 * state and reports a NotificationType when tapped. No toggle state is kept here, so a switch only
 * flips once the caller supplies a new uiState.
 */
package app.ixsaria.android.compose.ui.devices.reminders

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardShapeType
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.devices.reminders.NotificationType
import app.ixsaria.android.ui.devices.reminders.RemindersUiState
import java.util.Locale

@Composable
fun ReminderNotificationScreen(
    uiState: RemindersUiState,
    showBatteryAlerts: Boolean,
    hasNotificationPermission: Boolean,
    onMissingNotificationPermissionBannerClick: () -> Unit,
    toggleNotification: (NotificationType) -> Unit,
    selectFrequencyOnClick: () -> Unit,
    cleaningReminderLearnMoreOnClick: () -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolling content
    // and scrolls with it rather than framing a fixed viewport.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(FenixSpaces.spacing16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner is the only change made when permission is missing; the switches below are
        // still shown and stay tappable.
        if (!hasNotificationPermission) {
            EnableNotificationPermission(
                enablePermissionsOnClick = onMissingNotificationPermissionBannerClick,
            )
        }

        SectionTitle(title = stringResource(CommonR.string.reminders_subhead_notifications))
        NotificationSwitch(
            notificationEnabled = uiState.hearingAidUpdateNotification,
            switchTitle = CommonR.string.reminders_notifications_hearing_aid_update,
            onClick = { toggleNotification(NotificationType.HEARING_AID_UPDATE) },
        )
        // When showBatteryAlerts is false, both the battery switch and its description are left
        // out, leaving two switches in this section.
        if (showBatteryAlerts) {
            NotificationSwitch(
                notificationEnabled = uiState.batteryAlertNotification,
                switchTitle = CommonR.string.reminders_notifications_battery_alerts,
                descriptionRes = CommonR.string.reminders_notifications_battery_alerts_description,
                onClick = { toggleNotification(NotificationType.BATTERY_ALERTS) },
            )
        }
        NotificationSwitch(
            notificationEnabled = uiState.remoteSupportNotification,
            switchTitle = CommonR.string.reminders_notifications_remote_support,
            descriptionRes = CommonR.string.reminders_notifications_remote_support_description,
            onClick = { toggleNotification(NotificationType.REMOTE_SUPPORT) },
        )

        // The gaps add up: the remote support description has 16dp bottom padding, this spacer
        // adds 32dp, and SectionTitle adds 24dp top padding, so 72dp separates that description
        // from the reminders heading.
        Spacer(modifier = Modifier.height(FenixSpaces.spacing32dp))
        SectionTitle(title = stringResource(CommonR.string.reminders_subhead_reminders))
        CleaningReminder(
            toggleNotification = toggleNotification,
            uiState = uiState,
            selectFrequencyOnClick = selectFrequencyOnClick,
            learnMoreOnClick = cleaningReminderLearnMoreOnClick,
        )
    }
}

/**
 * Draws the cleaning reminder card, with a toggle row and an optional frequency row, and then a
 * separate learn-more box outside the card.
 */
@Composable
private fun CleaningReminder(
    toggleNotification: (NotificationType) -> Unit,
    uiState: RemindersUiState,
    selectFrequencyOnClick: () -> Unit,
    learnMoreOnClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        cardStyle = CardStyle.Legacy(shapeType = CardShapeType.ROUNDED_SMALL),
    ) {
        // The whole row is the toggle target and forms one accessibility node with Role.Switch;
        // the new Boolean passed to onValueChange is ignored and only CLEANING_REMINDER is
        // reported, so the caller decides the new value.
        Row(
            modifier = Modifier.toggleable(
                value = uiState.cleaningReminderEnabled,
                enabled = true,
                role = Role.Switch,
                onValueChange = { toggleNotification(NotificationType.CLEANING_REMINDER) },
            )
                .padding(all = FenixSpaces.spacing16dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(CommonR.string.reminders_cleaning_reminder),
                style = MaterialTheme.typography.body2Medium,
            )
            // onCheckedChange is null, so the Switch only displays the state and leaves taps to
            // the row's toggleable.
            Switch(
                checked = uiState.cleaningReminderEnabled,
                onCheckedChange = null,
                modifier = Modifier.padding(start = FenixSpaces.spacing16dp),
            )
        }

        // The divider and frequency row appear only when cleaningReminderFrequencyInWeeks is
        // non-null; this code does not check cleaningReminderEnabled, so the state decides whether
        // the row shows.
        uiState.cleaningReminderFrequencyInWeeks?.let { weeks ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
            )
            Row(
                modifier = Modifier
                    .clickable { selectFrequencyOnClick() }
                    .padding(all = FenixSpaces.spacing16dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(CommonR.string.reminders_cleaning_reminder_title),
                    style = MaterialTheme.typography.body2Medium,
                )

                // weight(1f) together with TextAlign.End pushes the value against the arrow on the
                // right; weeks is passed as the format argument, so a value of 2 fills the
                // resource's placeholder with 2.
                Text(
                    modifier = Modifier
                        .padding(horizontal = FenixSpaces.spacing8dp)
                        .weight(1f),
                    text = stringResource(CommonR.string.reminders_cleaning_reminder_label, weeks),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.End,
                    color = LocalAppTheme.current.colors.get("onAnySurfaceGrey"),
                )

                // The arrow has no content description because the row's texts already say what
                // the tap does.
                Icon(
                    painter = Icons.arrowSmall,
                    contentDescription = null,
                    modifier = Modifier.size(FenixSpaces.spacing16dp),
                )
            }
        }
    }

    // The order of modifiers matters: the first padding leaves a 16dp gap above the box,
    // background then paints the themed container in the button shape, and the last padding insets
    // the text inside that colour.
    Column(
        modifier = Modifier
            .padding(top = FenixSpaces.spacing16dp)
            .background(
                LocalAppTheme.current.colors.get("secondaryContainer"),
                LocalAppTheme.current.shapes.buttonShape,
            )
            .padding(all = FenixSpaces.spacing16dp),
    ) {
        Text(text = stringResource(CommonR.string.reminders_cleaning_reminder_learn_more_text))
        // Only this underlined text is clickable, not the whole box around it.
        Text(
            modifier = Modifier
                .padding(top = FenixSpaces.spacing16dp)
                .clickable { learnMoreOnClick() },
            text = stringResource(CommonR.string.reminders_cleaning_reminder_learn_more_button),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * One card holding a full-width toggle row, followed by an optional description text below the
 * card.
 */
@Composable
private fun NotificationSwitch(
    notificationEnabled: Boolean,
    @StringRes switchTitle: Int,
    @StringRes descriptionRes: Int? = null,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        cardStyle = CardStyle.Legacy(shapeType = CardShapeType.ROUNDED_SMALL),
    ) {
        // As in the cleaning reminder row, the row owns the toggle and onClick receives no value,
        // so the caller must work out the new state from its own data.
        Row(
            modifier = Modifier.toggleable(
                value = notificationEnabled,
                enabled = true,
                role = Role.Switch,
                onValueChange = { onClick() },
            ).padding(all = FenixSpaces.spacing16dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(switchTitle),
                style = MaterialTheme.typography.body2Medium,
            )
            Switch(
                checked = notificationEnabled,
                onCheckedChange = null,
                modifier = Modifier.padding(start = FenixSpaces.spacing16dp),
            )
        }
    }
    // This spacer is always added, so every card is followed by 16dp before either the next card
    // or the description.
    Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))

    // When a description is present it adds another 16dp below itself, which gives the same
    // spacing before the next card as when there is no description.
    descriptionRes?.let {
        Text(
            text = stringResource(it),
            modifier = Modifier.padding(bottom = FenixSpaces.spacing16dp),
        )
    }
}

/**
 * Shows a section heading in upper case, with fixed padding above and below.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title.uppercase(Locale.ROOT),
        modifier = Modifier.padding(
            top = FenixSpaces.spacing24dp,
            bottom = FenixSpaces.spacing16dp,
        ),
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * A permission prompt card whose whole row, not just the text, triggers the callback.
 */
@Composable
private fun EnableNotificationPermission(enablePermissionsOnClick: () -> Unit) {
    Card(cardStyle = CardStyle.Legacy(shapeType = CardShapeType.ROUNDED_SMALL)) {
        Row(
            modifier = Modifier
                .clickable(onClick = enablePermissionsOnClick)
                .padding(all = FenixSpaces.spacing16dp),
            horizontalArrangement = Arrangement.spacedBy(FenixSpaces.spacing16dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons are decorative; the banner text gives the meaning for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_reminder_notification),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(CommonR.string.reminders_permission_banner),
                style = MaterialTheme.typography.body2Medium,
            )
            Icon(
                painter = Icons.arrowSmall,
                contentDescription = null,
                modifier = Modifier.size(FenixSpaces.spacing16dp),
            )
        }
    }
}
