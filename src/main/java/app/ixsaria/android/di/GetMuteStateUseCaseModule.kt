/*
 * Supplies GetMuteStateUseCase built from the basic remote control and pairing repositories and
 * the injected CoroutineScope. The scope is passed as is, with no dispatcher added, unlike
 * GetBatteryLevelUseCaseModule. The return type is inferred from the expression, and that inferred
 * type is the key Dagger binds.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope

@Module
internal object GetMuteStateUseCaseModule {

    @Provides
    fun providesGetMuteStateUseCase(
        basicRemoteControlRepository: HiBasicRemoteControlRepository,
        pairingRepository: HiPairingRepository,
        scope: CoroutineScope,
    ) = GetMuteStateUseCase(
        basicRemoteControlRepository = basicRemoteControlRepository,
        pairingRepository = pairingRepository,
        scope = scope,
    )
}
