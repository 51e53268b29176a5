/*
 * Supplies picture information for paired devices, preferring the copy cached in preferences. Each
 * value from the preference's flow passes through map. When the value is missing, the info
 * repository builds it from the paired device list on the injected dispatcher, and a non-null
 * result is written back to preferences.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class GetPairedDevicesPictureInformationUseCase(
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase,
    private val hiInfoDataRepository: HiInfoDataRepository,
    private val preferencesRepository: PreferencesRepository,
    private val dispatcher: CoroutineDispatcher
) : FlowUnitBaseUseCase<HiPictureInformation> {

    override fun invoke(params: Unit): Flow<HiPictureInformation> {
        return preferencesRepository.hiPictureInformation
            .valueFlow
            .map {
                var hiInformation: HiPictureInformation? = it
                // Both null and empty count as a miss, so an empty cached value triggers a fresh
                // lookup instead of being returned.
                if (it == null || it.isEmpty()) {
                    hiInformation = withContext(dispatcher) {
                        hiInfoDataRepository.getPictureInformation(
                            getPairedDevicesUseCase.invoke()
                        )
                    }

                    hiInformation?.let { information ->
                        preferencesRepository.hiPictureInformation.setValue(information)
                    }
                }

                // A lookup that yields null falls back to a default HiPictureInformation, so the
                // flow never emits null.
                hiInformation ?: HiPictureInformation()
            }
    }

}
