/*
 * Builds a working RemoteControl by wrapping the caller's logger, database and web-config access
 * in adapters, passing them to a CppBootstrapper, bootstrapping it and then resolving its
 * services. The superclass constructor loads the native library before create can run. One
 * DataStoreImpl is shared by the bootstrapper and RemoteControlImpl, and one AnalyticsLoggerImpl
 * by the client factory, the bootstrapper and MigrationHandler.
 */
package com.galvemex.remotecontrol

import android.content.Context

import com.galvemex.remotecontrol.glue.remotecontrol.DispatcherGlue
import com.galvemex.remotecontrol.implementation.RemoteControlImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactoryImpl
import com.galvemex.remotecontrol.implementation.migration.MigrationHandler
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.FittingStateClientFactoryImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.InfoDbAccessImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.PrivacyAppLoggerImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.SequentialDispatchQueueHandlerImpl
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.InfoDbAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.WebApiClientConfigProvider

class HardwareRemoteControlFactory : RemoteControlFactory() {

    override fun create(
        appLoggerAccess: PrivacyAppLoggerAccess,
        analyticsLoggerAccess: AnalyticsLoggerAccess,
        infoDbAccess: InfoDbAccess,
        webApiClientConfigProvider: WebApiClientConfigProvider,
        handlerProvider: HandlerProvider,
        context: Context
    ): RemoteControl {
        // The bootstrapper gets this wrapped logger, while RemoteControlImpl and MigrationHandler
        // receive the raw appLoggerAccess.
        val privacyAppLogger = PrivacyAppLoggerImpl(appLoggerAccess)
        val analyticsLogger = AnalyticsLoggerImpl(analyticsLoggerAccess)

        // Built from the Android context; this same instance goes to both the bootstrapper and
        // RemoteControlImpl.
        val dataStore = DataStoreImpl(context)
        // Combines the web API config with the shared analytics logger and becomes the
        // bootstrapper's first argument.
        val fittingStateClientFactory =
            FittingStateClientFactoryImpl(webApiClientConfigProvider, analyticsLogger)

        val bootstrapper = CppBootstrapper.create(
            fittingStateClientFactory,
            privacyAppLogger,
            analyticsLogger,
            DispatcherGlue(),
            SequentialDispatchQueueHandlerImpl(),
            dataStore,
            GlueTimerFactory(),
            InfoDbAccessImpl(infoDbAccess)
        )
        // Bootstrapping happens before every resolve call below, and the flag passed here is
        // always false.
        bootstrapper.bootstrap(false)
        // PresetFactoryImpl gets its own resolvePresetKitService result, from a separate call from
        // the one passed as the second argument.
        return RemoteControlImpl(
            bootstrapper.resolveRemoteControlService(),
            bootstrapper.resolvePresetKitService(),
            PresetFactoryImpl(
                presetKitService = bootstrapper.resolvePresetKitService(),
                tuningService = bootstrapper.resolveTuningService(),
            ),
            handlerProvider,
            appLoggerAccess,
            dataStore,
            MigrationHandler(context, analyticsLogger, appLoggerAccess),
        )
    }
}
