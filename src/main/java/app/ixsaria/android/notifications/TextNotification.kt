package app.ixsaria.android.notifications

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.PRIORITY_DEFAULT
import app.ixsaria.ui.common.ui.common.TextHolder

/**
 * Represents a basic notification.
 *
 * @property id The ID that will be used for this notification.
 * @property title The title of the notification.
 * @property description The description of the notification.
 * @property foregroundServiceBehavior The foreground service behavior of the notification.
 * @property priority The priority of the notification. Should be one of [PRIORITY_DEFAULT], [PRIORITY_HIGH], [PRIORITY_LOW] or [PRIORITY_MAX].
 * @property actions The list of actions to display with the notification.
 * @property onlyAlertOnce Value for [onlyAlertOnce], defaults to false.
 */
class TextNotification(
    id: Int,
    title: TextHolder? = null,
    description: TextHolder? = null,
    foregroundServiceBehavior: Int = NotificationCompat.FOREGROUND_SERVICE_DEFAULT,
    priority: Int = PRIORITY_DEFAULT,
    actions: List<Action> = emptyList(),
    onlyAlertOnce: Boolean = false,
    onGoing: Boolean = false,
) : Notification(
    id,
    title,
    description,
    foregroundServiceBehavior,
    priority,
    actions,
    onlyAlertOnce,
    onGoing = onGoing,
)
