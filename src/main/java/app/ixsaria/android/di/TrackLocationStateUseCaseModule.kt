/*
 * Tells Hilt how to build TrackLocationStateUseCase for ViewModels. It passes in a check on the
 * find-my-hearing-aids and global location settings, subscribe and unsubscribe use cases for
 * location updates, and a flow use case reporting whether the app is in the foreground.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.location.SubscribeToLocationUpdatesUseCase
import app.ixsaria.domain.usecases.location.TrackLocationStateUseCase
import app.ixsaria.domain.usecases.location.UnsubscribeFromLocationUpdatesUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Module for providing TrackLocationStateUseCase dependency.
 */
@Module
@InstallIn(ViewModelComponent::class)
object TrackLocationStateUseCaseModule {

    /**
     * The binding has no scope annotation, so each injection in the ViewModel component builds a
     * separate tracker. Any subscription state it keeps is therefore not shared between
     * injections.
     */
    @Provides
    fun provideTrackLocationStateUseCase(
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
        subscribeToLocationUpdatesUseCase: SubscribeToLocationUpdatesUseCase,
        unsubscribeFromLocationUpdatesUseCase: UnsubscribeFromLocationUpdatesUseCase,
        isAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase
    ): TrackLocationStateUseCase {
        // Both the subscribe and the unsubscribe use cases are passed in, so this one object can
        // start and stop location updates.
        return TrackLocationStateUseCase(
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase = isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
            subscribeToLocationUpdatesUseCase = subscribeToLocationUpdatesUseCase,
            unsubscribeFromLocationUpdatesUseCase = unsubscribeFromLocationUpdatesUseCase,
            isAppInForegroundFlowUseCase = isAppInForegroundFlowUseCase
        )
    }
}
