/*
 * Wires the Android implementations used by the debug menu's end-to-end tests into ViewModels.
 * Widget pinning goes through a GlanceAppWidgetManager built from the application context, and app
 * intents come from AndroidAppIntentFactory.
 */
package app.ixsaria.android.di

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.ixsaria.android.ui.support.debugmenu.e2etests.AndroidAppIntentFactory
import app.ixsaria.android.ui.support.debugmenu.e2etests.AndroidWidgetPinningManager
import app.ixsaria.domain.models.debug.e2etests.AppIntentFactory
import app.ixsaria.domain.models.debug.e2etests.WidgetPinningManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ViewModelComponent::class)
object E2ETestsModule {

    @Provides
    fun provideGlanceAppWidgetManager(@ApplicationContext context: Context
    ): GlanceAppWidgetManager {
        return GlanceAppWidgetManager(context)
    }

    /**
     * Receives the manager from provideGlanceAppWidgetManager above. No binding here is scoped, so
     * each injection builds new instances.
     */
    @Provides
    fun provideWidgetManager(glanceAppWidgetManager: GlanceAppWidgetManager): WidgetPinningManager {
        return AndroidWidgetPinningManager(glanceAppWidgetManager)
    }

    @Provides
    fun provideAppIntentFactory(): AppIntentFactory {
        return AndroidAppIntentFactory()
    }
}
