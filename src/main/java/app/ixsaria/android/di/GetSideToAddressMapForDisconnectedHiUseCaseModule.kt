/*
 * Builds GetSideToAddressMapForDisconnectedHiUseCase from the paired Hi group use case, the
 * advanced Hi state use case and the AddressRepository;
 * GetLatLngToAddressMapForDisconnectedHisUseCaseModule consumes the result. It is unscoped, so
 * each request gets a fresh instance, and the named arguments keep each dependency in its own
 * constructor slot.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.AddressRepository
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.GetSideToAddressMapForDisconnectedHiUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase

import dagger.Module
import dagger.Provides

@Module
internal object GetSideToAddressMapForDisconnectedHiUseCaseModule {

    @Provides
    fun provideGetSideToAddressMapForDisconnectedHiUseCase(
            getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
            advancedHiStateUseCase: GetAdvancedHiStateUseCase,
            addressRepository: AddressRepository,
    ): GetSideToAddressMapForDisconnectedHiUseCase {
        return GetSideToAddressMapForDisconnectedHiUseCase(
                getPairedHiGroupUseCase = getPairedHiGroupUseCase,
                advancedHiStateUseCase = advancedHiStateUseCase,
                addressRepository = addressRepository,
        )
    }
}
