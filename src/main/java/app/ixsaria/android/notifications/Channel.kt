/*
 * Describes a notification channel by id, resource strings and importance, and registers it with
 * the system; importance defaults to IMPORTANCE_DEFAULT.
 */
package app.ixsaria.android.notifications

import android.app.NotificationChannel
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat

data class Channel(
    val id: String,
    @StringRes
    val nameResId: Int,
    @StringRes
    val descriptionResId: Int,
    val importance: Int = NotificationManagerCompat.IMPORTANCE_DEFAULT,
) {
    fun generateNotificationChannel(context: Context, notificationManagerCompat: NotificationManagerCompat) {
        // Name and description are read from resources at call time, so they follow the current
        // locale.
        val channel = NotificationChannel(id, context.getString(nameResId), importance).apply {
            setDescription(context.getString(descriptionResId))
        }
        notificationManagerCompat.createNotificationChannel(channel)
    }
}
