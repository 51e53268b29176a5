/*
 * Constructs a RutNotificationFeature from the application context and the basic remote control
 * aggregate use case. The provider is unscoped, so each injection gets a new instance, and the
 * application context keeps it independent of any activity's lifetime.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.services.RutNotificationFeature
import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object RutNotificationFeatureModule {
    @Provides
    fun provideRutNotificationFeature(
        @ApplicationContext context: Context,
        basicRemoteControlAggregateUseCase: BasicRemoteControlAggregateUseCase
    ): RutNotificationFeature {
        return RutNotificationFeature(context, basicRemoteControlAggregateUseCase)
    }
}
