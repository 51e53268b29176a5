/*
 * Assembles the app's HiComponentManager as an SdkServiceManager that holds one
 * ServiceStateHandler for each HiComponent, with each handler chosen by its @Service qualifier. It
 * also receives the pairing repository, the forced-disconnection use case, the application
 * context, a dispatcher and the loggers. The handlers come from sibling modules; for example, the
 * health entry is the HealthRepository bound in HealthServiceManagerHandlerModule. To add a
 * component, add a qualified handler parameter and a matching map entry here.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.data.sdkservicemanager.SdkServiceManager
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.fittingsession.GetIsDisconnectionForcedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object HiComponentManagerModule {
    @Provides
    @Singleton
    fun provideHiComponentManager(
        @Service.Discover discoveryServiceStateHandler: ServiceStateHandler,
        pairingServiceStateHandler: ServiceStateHandler,
        @Service.BasicRemoteControl basicRemoteControlServiceStateHandler: ServiceStateHandler,
        @Service.AdvancedRemoteControl advancedRemoteControlServiceStateHandler: ServiceStateHandler,
        @Service.Monitoring monitoringServiceStateHandler: ServiceStateHandler,
        @Service.Configuration configurationServiceStateHandler: ServiceStateHandler,
        @Service.RemoteSupport remoteSupportServiceStateHandler: ServiceStateHandler,
        @Service.Health healthServiceStateHandler: ServiceStateHandler,
        hiPairingRepository: HiPairingRepository,
        @Service.OverTheAir otaServiceStateHandler: ServiceStateHandler,
        @ApplicationContext context: Context,
        coroutineDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        getIsDisconnectionForcedUseCase: GetIsDisconnectionForcedUseCase,
        logger: AppLogger,
    ): HiComponentManager =
        SdkServiceManager(
            componentToHandlerMap =
                mapOf(
                    HiComponent.DISCOVERY to discoveryServiceStateHandler,
                    HiComponent.PAIRING to pairingServiceStateHandler,
                    HiComponent.BASIC_REMOTE_CONTROL to basicRemoteControlServiceStateHandler,
                    HiComponent.ADVANCED_REMOTE_CONTROL to advancedRemoteControlServiceStateHandler,
                    HiComponent.MONITORING to monitoringServiceStateHandler,
                    HiComponent.CONFIGURATION to configurationServiceStateHandler,
                    HiComponent.REMOTE_SUPPORT to remoteSupportServiceStateHandler,
                    HiComponent.HEALTH to healthServiceStateHandler,
                    HiComponent.OVER_THE_AIR to otaServiceStateHandler,
                ),
            isDisconnectionForced = getIsDisconnectionForcedUseCase,
            hiPairingRepository = hiPairingRepository,
            context = context,
            ioDispatcher = coroutineDispatcher,
            exceptionLogger = exceptionLogger,
            logger = logger,
        )
}
