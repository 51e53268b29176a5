/*
 * Pairs an action button's label resource with the intent it fires.
 */
package app.ixsaria.android.notifications

import android.app.PendingIntent
import androidx.annotation.StringRes

class Action(
    @StringRes
    val textRes: Int,
    val pendingIntent: PendingIntent,
)
