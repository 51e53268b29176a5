/*
 * Builds GetLatLngToAddressMapForDisconnectedHisUseCase from two use cases: one that maps sides to
 * addresses for a disconnected Hi, and GetHisLocationUseCase. It has no scope, so every injection
 * builds a new instance, and Dagger resolves both inputs through their own bindings, such as the
 * provider in GetSideToAddressMapForDisconnectedHiUseCaseModule.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.hifinder.GetLatLngToAddressMapForDisconnectedHisUseCase
import app.ixsaria.domain.usecases.hifinder.GetSideToAddressMapForDisconnectedHiUseCase
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase

import dagger.Module
import dagger.Provides

@Module
internal object GetLatLngToAddressMapForDisconnectedHisUseCaseModule {

    @Provides
    fun provideGetLatLngToAddressMapForDisconnectedHisUseCase(
            getSideToAddressMapForDisconnectedHiUseCase: GetSideToAddressMapForDisconnectedHiUseCase,
            getHisLocationUseCase: GetHisLocationUseCase,
    ): GetLatLngToAddressMapForDisconnectedHisUseCase {
        return GetLatLngToAddressMapForDisconnectedHisUseCase(
                getSideToAddressMapForDisconnectedHiUseCase = getSideToAddressMapForDisconnectedHiUseCase,
                getHisLocationUseCase = getHisLocationUseCase,
        )
    }
}
