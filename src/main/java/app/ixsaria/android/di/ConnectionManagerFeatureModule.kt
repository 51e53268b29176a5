/*
 * Creates a ConnectionManagerFeature from the application context, the alarm manager provider, and
 * three use cases for the app's foreground state, the Hi connection type and the Hi manager mode.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.services.ConnectionManagerFeature
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object ConnectionManagerFeatureModule {

    /**
     * The binding is not scoped, so every injection builds a new ConnectionManagerFeature and no
     * state inside it is shared between consumers. The application context is passed rather than
     * an activity's, so the feature keeps no screen alive.
     */
    @Provides
    fun provideConnectionManagerFeature(
        @ApplicationContext context: Context,
        getIsAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase,
        getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
        getHiManagerModeUseCase: GetHiManagerModeUseCase,
        alarmManagerProvider: AlarmManagerProvider,
    ): ConnectionManagerFeature = ConnectionManagerFeature(
        applicationContext = context,
        getIsAppInForegroundFlowUseCase = getIsAppInForegroundFlowUseCase,
        getHiConnectionTypeUseCase = getHiConnectionTypeUseCase,
        getHiManagerModeUseCase = getHiManagerModeUseCase,
        alarmManagerProvider = alarmManagerProvider,
    )
}
