/*
 * Builds the single SDK-backed OtaUpdateRepository. The OTA service-handler module and the
 * OtaFirmwareUpdateRepository module both receive this same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.OtaUpdateRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.debugmenu.ota.GetOtaTestingKeyUseCase
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("TooManyFunctions")
@Module
object OtaUpdateRepositoryModule {
    @Singleton
    @Provides
    fun provideOtaUpdateRepository(
        firmwareUpdateService: Provider<FirmwareUpdateService>,
        getOtaTestingKeyUseCase: GetOtaTestingKeyUseCase,
        dispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        logger: AppLogger
    ): OtaUpdateRepository {
        return OtaUpdateRepository(
            firmwareUpdateService = firmwareUpdateService,
            getOtaTestingKeyUseCase = getOtaTestingKeyUseCase,
            dispatcher = dispatcher,
            log = logger,
            exceptionLogger = exceptionLogger
        )
    }
}
