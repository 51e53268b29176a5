/*
 * Wires Android-backed adapters into a CppBootstrapper and builds a RemoteControlImpl from the
 * services it resolves. The key-value store and the persistent-storage prefix are constructor
 * parameters rather than fixed values. buildCommon creates the bootstrapper and calls
 * bootstrap(false). buildRemoteControl, which depends on the lateinit cppBootstrapper and so must
 * run afterwards, resolves the preset-kit, tuning and remote-control services and stores the
 * result through setInstance. No native library is loaded in this class.
 */
package com.galvemex.remotecontrol

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.galvemex.remotecontrol.adapters.AppLoggerAdapter
import com.galvemex.remotecontrol.adapters.AssetFileProvider
import com.galvemex.remotecontrol.adapters.FittingStateClientFactoryAdapter
import com.galvemex.remotecontrol.adapters.InfoAccessAdapter
import com.galvemex.remotecontrol.adapters.PlatformLoggerAdapter
import com.galvemex.remotecontrol.implementation.features.RemoteControlImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactoryImpl
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.requiredinterface.RequiredInterfaces

/**
 * The defaults are evaluated at construction. Omitting sharedPreferences uses the context's
 * default preferences, and omitting persistentPrefix passes an empty prefix.
 */
class RemoteControlImplBuilder(private var requiredInterfaces: RequiredInterfaces,
                               val context: Context,
                               private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context),
                               private val persistentPrefix: String = "") : RemoteControlBuilder() {

    /**
     * Assigned in init, so it is available before either build step runs.
     */
    private var appLogger: AppLoggerAdapter
    /**
     * Assigned only by buildCommon. Calling buildRemoteControl first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cppBootstrapper: CppBootstrapper
    /**
     * Null until buildRemoteControl runs.
     */
    private var instance: RemoteControl? = null

    internal override fun getInstance(): RemoteControl? {
        return instance
    }

    internal override fun setInstance(instance: RemoteControl?) {
        this.instance = instance
    }

    init {
        appLogger =
                AppLoggerAdapter(requiredInterfaces.appLoggerAccess)
    }


    override fun buildCommon() {
        val sequentialDispatchQueueFactory = GlueSequentialDispatchQueueFactory()
        val coreDispatchQueue = sequentialDispatchQueueFactory.create("Core")

        val platformLogger = com.galvemex.platformabstraction.logging.PlatformLogger("RC")
        // Wraps appLoggerAccess for AssetFileProvider, separately from the "RC" PlatformLogger
        // passed to EmbeddedContentsProvider.
        val logger = PlatformLoggerAdapter(requiredInterfaces.appLoggerAccess)


        cppBootstrapper = CppBootstrapper.create(
            FittingStateClientFactoryAdapter(requiredInterfaces.webApiClientAccess),
            appLogger, GlueDispatcher(), coreDispatchQueue,
            sequentialDispatchQueueFactory,
            GlueEmbeddedContentsProvider(
                com.galvemex.platformabstraction.embeddedcontents.EmbeddedContentsProvider(
                    AssetFileProvider(context.assets,
                        logger
                    ), platformLogger
                )
            ),
            GlueKeyValueStore(com.galvemex.platformabstraction.storage.KeyValueStore(sharedPreferences)),
            com.galvemex.remotecontrol.adapters.PersistentStorageRepository(context, persistentPrefix, appLogger),
            GlueTimerFactory(),
            InfoAccessAdapter(requiredInterfaces.infoAccess))

        // Services are resolved only after this bootstrap(false) call.
        cppBootstrapper.bootstrap(false)
    }


    override fun buildRemoteControl() {
        val presetFactory = PresetFactoryImpl(
            cppBootstrapper.resolvePresetKitService(), cppBootstrapper.resolveTuningService())


        // The preset-kit service is resolved again here for RemoteControlImpl, separately from the
        // call made for presetFactory.
        setInstance(RemoteControlImpl(
            cppBootstrapper.resolveRemoteControlService(), cppBootstrapper.resolvePresetKitService(),
            presetFactory, requiredInterfaces.handlerAccess, appLogger))
    }
}
