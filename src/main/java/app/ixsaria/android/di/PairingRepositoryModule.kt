/*
 * Constructs the one PairingRepository for the app from the SDK PairingService,
 * HiInfoDataRepository, DiscoveryRepository, a dispatcher and loggers. The pairing state-handler
 * module binds this same instance as the unqualified ServiceStateHandler.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository
import app.ixsaria.data.repositories.sdkbasedrepositories.PairingRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.HiInfoDataRepository
import com.galvemex.mobilesdk.services.pairing.PairingService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@Suppress("TooManyFunctions")
object PairingRepositoryModule {
    @Singleton
    @Provides
    fun providePairingRepository(
        pairingService: PairingService,
        hiInfoDataRepository: HiInfoDataRepository,
        discoveryRepository: DiscoveryRepository,
        coroutineDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        logger: AppLogger
    ): PairingRepository = PairingRepository(
        pairingService = pairingService,
        hiInfoDataRepository = hiInfoDataRepository,
        discoveryRepository = discoveryRepository,
        coroutineDispatcher = coroutineDispatcher,
        exceptionLogger = exceptionLogger,
        appLogger = logger
    )
}
