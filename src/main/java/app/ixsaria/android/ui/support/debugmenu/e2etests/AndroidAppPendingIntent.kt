package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.app.PendingIntent
import app.ixsaria.domain.models.debug.e2etests.AppPendingIntent

/** The Android pending intent behind the domain's e2e test pending intent handle. */
class AndroidAppPendingIntent(val pendingIntent: PendingIntent) : AppPendingIntent
