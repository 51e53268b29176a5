/*
 * Renders the reduced remote-control widget. provideContent collects
 * BasicRemoteControlReducedWidgetReceiver.infoProviderFlow as Compose state, so each newly emitted
 * WidgetInfoProvider recomposes ReducedWidget inside the widget's Glance colour scheme.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

class BasicRemoteControlReducedWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val infoProvider by BasicRemoteControlReducedWidgetReceiver.infoProviderFlow.collectAsState()
            GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
                ReducedWidget(context, infoProvider)
            }
        }
    }
}
