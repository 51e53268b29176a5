/*
 * Renders the full remote control widget with Glance and feeds the composed FullWidget from a
 * StateFlow exposed by BasicRemoteControlFullWidgetReceiver, inside the app's Glance colour
 * scheme.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

class BasicRemoteControlFullWidget : GlanceAppWidget() {

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent {
            // Collecting the StateFlow as state starts from its current value, and every later
            // emission recomposes FullWidget with the new info provider.
            val infoProvider by BasicRemoteControlFullWidgetReceiver.infoProviderFlow.collectAsState()
            GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
                FullWidget(
                    context = context,
                    widgetInfoProvider = infoProvider,
                )
            }
        }
    }
}
