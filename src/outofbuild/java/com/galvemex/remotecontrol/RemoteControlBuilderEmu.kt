/*
 * Builds a RemoteControl by wrapping Android services (assets, default shared preferences,
 * logging) in glue adapters and passing them to CppBootstrapper.create. buildCommon creates and
 * bootstraps the bootstrapper. buildRemoteControl then resolves the preset-kit, tuning and
 * remote-control services from it and stores a RemoteControlImpl through setInstance. The lateinit
 * cppBootstrapper is the state the two steps share, so buildCommon must run first. The native
 * library is loaded at construction, before either step.
 */
package com.galvemex.remotecontrol

import android.content.Context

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

class RemoteControlBuilderEmu
    constructor(private val requiredInterfaces: RequiredInterfaces, val context: Context) : RemoteControlBuilder() {

    // Created once in init from appLoggerAccess, then shared by the bootstrapper and
    // RemoteControlImpl.
    private var appLogger: AppLoggerAdapter
    // Reading this before buildCommon has assigned it throws UninitializedPropertyAccessException.
    private lateinit var cppBootstrapper: CppBootstrapper
    // Stays null until buildRemoteControl sets it.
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

        // If the library cannot be found, this throws UnsatisfiedLinkError, so constructing the
        // builder fails.
        System.loadLibrary("RemoteControlJni")
    }


    override fun buildCommon() {
        val sequentialDispatchQueueFactory = GlueSequentialDispatchQueueFactory()
        // The same factory that makes this "Core" queue is also handed to the bootstrapper.
        val coreDispatchQueue = sequentialDispatchQueueFactory.create("Core")

        val platformLogger = com.galvemex.platformabstraction.logging.PlatformLogger("RC")
        // This adapter wraps the app logger and feeds AssetFileProvider, while platformLogger goes
        // to EmbeddedContentsProvider.
        val logger = PlatformLoggerAdapter(requiredInterfaces.appLoggerAccess)

        val storage =
                PreferenceManager.getDefaultSharedPreferences(context)

        cppBootstrapper = CppBootstrapper.create(
            FittingStateClientFactoryAdapter(requiredInterfaces.webApiClientAccess),
            appLogger, GlueDispatcher(), coreDispatchQueue,
            sequentialDispatchQueueFactory,
            GlueEmbeddedContentsProvider(
                com.galvemex.platformabstraction.embeddedcontents.EmbeddedContentsProvider(
                    AssetFileProvider(
                        context.assets,
                        logger
                    ), platformLogger
                )
            ),
            GlueKeyValueStore(com.galvemex.platformabstraction.storage.KeyValueStore(storage)),
            com.galvemex.remotecontrol.adapters.PersistentStorageRepository(context, "", appLogger), GlueTimerFactory(),
            InfoAccessAdapter(requiredInterfaces.infoAccess))

        // Bootstrap runs with true here, and the services resolved in buildRemoteControl are taken
        // from this bootstrapped object.
        cppBootstrapper.bootstrap(true)
    }


    override fun buildRemoteControl() {
        val presetFactory = PresetFactoryImpl(
            cppBootstrapper.resolvePresetKitService(), cppBootstrapper.resolveTuningService())


        // getInstance returns the object stored here.
        setInstance(RemoteControlImpl(
            cppBootstrapper.resolveRemoteControlService(), cppBootstrapper.resolvePresetKitService(),
            presetFactory, requiredInterfaces.handlerAccess, appLogger))
    }
}
