/*
 * Supplies GetVolumeValueUseCase to Dagger, unscoped, wired the same way as the volume range use
 * case.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

@Module
object GetVolumeValueUseCaseModule {
    @Provides
    fun providesGetVolumeValueUseCase(
        basicRemoteControlRepository: HiBasicRemoteControlRepository,
        getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher
    ): GetVolumeValueUseCase {
        // The dispatcher has no qualifier, so whichever unqualified CoroutineDispatcher the graph
        // binds replaces the scope's own. Cancellation still follows the injected scope's Job.
        return GetVolumeValueUseCase(
            basicRemoteControlRepository = basicRemoteControlRepository,
            getPairedHiGroupUseCase = getPairedHiGroupUseCase,
            scope = scope + ioDispatcher
        )
    }
}
