/*
 * Every method is abstract or native, so this class only declares the contract. A caller passes
 * platform implementations into one of the two create overloads and gets back an object whose
 * bootstrap and resolve methods are served natively.
 */
package com.galvemex.remotecontrol;

/**
 * Sets up the native remote control core and hands out its services. Instances come from the
 * native library that RemoteControlFactory and RemoteControlBuilder load.
 */
public abstract class CppBootstrapper {
    public abstract void bootstrap(boolean isTestRun);

    public abstract RemoteControlService resolveRemoteControlService();

    public abstract PresetKitService resolvePresetKitService();

    public abstract TuningService resolveTuningService();

    /**
     * This overload takes a single DataStore and a SequentialDispatchQueueHandler, plus separate
     * privacy and analytics loggers.
     */
    public static native CppBootstrapper create(
            FittingStateClientFactory fittingStateClientFactory,
            PrivacyAppLogger privacyAppLogger,
            AnalyticsLogger analyticsLogger,
            Dispatcher dispatcher,
            SequentialDispatchQueueHandler sequentialDispatchQueueHandler,
            DataStore dataStore,
            TimerFactory timerFactory,
            InfoAccess infoAccess);

    /**
     * This overload instead splits storage into a KeyValueStore and a PersistentStorageRepository,
     * takes the core queue and a queue factory separately, and adds an embedded contents provider.
     */
    public static native CppBootstrapper create(
            FittingStateClientFactory fittingStateClientFactory,
            AppLogger appLogger,
            Dispatcher dispatcher,
            SequentialDispatchQueue coreDispatchQueue,
            SequentialDispatchQueueFactory sequentialDispatchQueueFactory,
            EmbeddedContentsProvider embeddedContentsProvider,
            KeyValueStore keyValueStore,
            PersistentStorageRepository persistentStorageRepository,
            TimerFactory timerFactory,
            InfoAccess infoAccess);
}
