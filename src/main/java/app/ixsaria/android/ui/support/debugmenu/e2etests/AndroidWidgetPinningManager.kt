/*
 * Implements WidgetPinningManager on top of GlanceAppWidgetManager, so callers can ask the
 * launcher to pin a Glance widget and can send broadcasts. Both methods first unwrap the
 * platform-independent wrappers into their Android context, intent and pending intent.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import app.ixsaria.domain.models.debug.e2etests.AppContext
import app.ixsaria.domain.models.debug.e2etests.AppIntent
import app.ixsaria.domain.models.debug.e2etests.AppPendingIntent
import app.ixsaria.domain.models.debug.e2etests.WidgetPinningManager

import javax.inject.Inject

class AndroidWidgetPinningManager @Inject constructor(
    private val glanceAppWidgetManager: GlanceAppWidgetManager,
) : WidgetPinningManager {
    override suspend fun requestPinWidget(receiverClass: Class<*>, successCallback: AppPendingIntent) {
        // Callers must pass an AndroidAppPendingIntent; any other implementation fails
        // this cast.
        val pendingIntent = (successCallback as AndroidAppPendingIntent).pendingIntent
        // The receiver class is narrowed to a GlanceAppWidgetReceiver subclass so that it can be
        // passed here.
        glanceAppWidgetManager.requestPinGlanceAppWidget(
            castToGlanceAppWidgetReceiver(receiverClass),
            successCallback = pendingIntent,
        )
    }

    override fun sendBroadcast(context: AppContext, intent: AppIntent) {
        (context as AndroidAppContext).context.sendBroadcast((intent as AndroidAppIntent).intent)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : GlanceAppWidgetReceiver> castToGlanceAppWidgetReceiver(receiverClass: Class<*>): Class<T> {
    return receiverClass as Class<T>
}
