/*
 * Tells Hilt how to build SaveLocationForConnectedHisUseCase for ViewModels. It passes in a
 * hearing-aid location repository, a device-location use case, an advanced hearing-aid state use
 * case and a check that the find-my-hearing-aids and global location settings are enabled.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.location.GetDeviceCurrentLocationUseCase
import app.ixsaria.domain.usecases.location.SaveLocationForConnectedHisUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Module for providing SaveLocationForConnectedHisUseCase dependency.
 */
@Module
@InstallIn(ViewModelComponent::class)
object StoreHiLocationUseCaseModule {

    /**
     * The binding is keyed only by the return type, SaveLocationForConnectedHisUseCase, not by the
     * method name. It has no scope annotation, so each injection in the ViewModel component gets a
     * new instance.
     */
    @Provides
    fun provideStoreHiLocationUseCase(
        hiLocationInfoRepository: HiLocationInfoRepository,
        getDeviceCurrentLocationUseCase: GetDeviceCurrentLocationUseCase,
        advancedHiStateUseCase: GetAdvancedHiStateUseCase,
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
    ): SaveLocationForConnectedHisUseCase {
        // Named arguments match each dependency to the constructor parameter of the same name.
        // GetAdvancedHiStateUseCase is passed as advancedHiStateUseCase.
        return SaveLocationForConnectedHisUseCase(
            hiLocationInfoRepository = hiLocationInfoRepository,
            getDeviceCurrentLocationUseCase = getDeviceCurrentLocationUseCase,
            advancedHiStateUseCase = advancedHiStateUseCase,
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase = isFindMyHearingAidsAndGlobalLocationEnabledUseCase
        )
    }
}
