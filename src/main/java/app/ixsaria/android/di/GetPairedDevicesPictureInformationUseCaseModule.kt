/*
 * Provides GetPairedDevicesPictureInformationUseCase from the paired-devices use case, the Hi info
 * data and preferences repositories, and the unqualified CoroutineDispatcher. The provider's name
 * refers to a legal requirement use case, but Dagger keys on the declared return type, so this
 * method supplies the picture information use case, newly built for each injection.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object GetPairedDevicesPictureInformationUseCaseModule {

    @Provides
    fun bindResetStepLegalRequirementUseCase(
        getPairedDevicesUseCase: GetPairedDevicesUseCase,
        hiInfoDataRepository: HiInfoDataRepository,
        preferencesRepository: PreferencesRepository,
        dispatcher: CoroutineDispatcher,
    ): GetPairedDevicesPictureInformationUseCase {
        return GetPairedDevicesPictureInformationUseCase(
            getPairedDevicesUseCase = getPairedDevicesUseCase,
            hiInfoDataRepository = hiInfoDataRepository,
            preferencesRepository = preferencesRepository,
            dispatcher = dispatcher,
        )
    }
}
