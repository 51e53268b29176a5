/*
 * Supplies GetTxMuteStateUseCase to Dagger, unscoped, from the remote control and pairing
 * repositories and a coroutine scope.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.cros.GetTxMuteStateUseCase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
object GetTxMuteStateUseCaseModule {

    @Provides
    fun providesGetMuteStateUseCase(
        basicRemoteControlRepository: HiBasicRemoteControlRepository,
        pairingRepository: HiPairingRepository,
        scope: CoroutineScope
    ): GetTxMuteStateUseCase {
        // The injected scope is passed as it is, with no dispatcher added, so the use case runs on
        // whatever dispatcher that scope already carries.
        return GetTxMuteStateUseCase(
            basicRemoteControlRepository = basicRemoteControlRepository,
            pairingRepository = pairingRepository,
            scope = scope
        )
    }
}
