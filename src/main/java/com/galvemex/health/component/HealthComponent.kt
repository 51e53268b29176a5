/*
 * Builds the whole health stack when constructed: it opens the health database, runs storage
 * migrations synchronously under a process-wide mutex, then wires device management, feature
 * filtering, data coordination, consent, caching and sync objects. Most of these share one
 * handler-backed dispatcher. The component is itself a CoroutineScope, and its context or scope is
 * handed to DeviceManager, HealthProfileService and SchemaConsentService, so their coroutines
 * share its supervisor job. Callers reach the result only through the healthService and
 * dataSyncService properties. The component registers itself as an event listener on the health
 * service, so deleted health logs trigger a sequence-number resync. dispose() cancels the job and
 * then disposes each owned service and the database helper.
 */
package com.galvemex.health.component

import android.content.Context
import android.os.Handler
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DataCache
import com.galvemex.health.cache.DataCacheImpl
import com.galvemex.health.cache.DataCacheRequiredInterface
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.migration.HealthMigration
import com.galvemex.health.component.migration.HealthMigrationExecutor
import com.galvemex.health.component.migration.impl.HealthMigration_1_2
import com.galvemex.health.component.migration.impl.HealthMigration_2_3
import com.galvemex.health.component.service.HealthService
import com.galvemex.health.component.service.HealthServiceDelegate
import com.galvemex.health.component.service.HealthServiceEventListener
import com.galvemex.health.component.service.HealthServiceInternal
import com.galvemex.health.component.service.HealthServiceInternalImpl
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.live.manager.LiveValueManagerImpl
import com.galvemex.health.component.service.sync.DataSyncService
import com.galvemex.health.component.service.sync.DataSyncServiceInternal
import com.galvemex.health.component.service.sync.DataSyncServiceInternalImpl
import com.galvemex.health.component.service.sync.state.LastSyncDatesProvider
import com.galvemex.health.component.service.sync.state.LastSyncDatesProviderImpl
import com.galvemex.health.component.service.sync.state.SharedSyncProgressStateManager
import com.galvemex.health.component.service.sync.state.SharedSyncSettingsManager
import com.galvemex.health.component.service.sync.state.SyncSettingsManager
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.Device
import com.galvemex.health.features.DefaultSupportedObjectsExtractor
import com.galvemex.health.features.DeviceFeatureSuppressor
import com.galvemex.health.features.DeviceObjectsHelper
import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.health.features.InfoRepository
import com.galvemex.health.features.InfoRepositoryImpl
import com.galvemex.health.features.SupportedFeaturesFilter
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.SupportedObjectsExtractor
import com.galvemex.health.features.provider.impl.FeaturesRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LiveRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LogRequiredObjectsProvider
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.Logger
import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.storage.DataStorageImpl
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * Class responsible for implementation of public interface defined by wrth health component
 *
 * @property healthService interface for health hc device feature which device support it
 * @property dataSyncService interface for managing sync access of any kind of devices
 */
class HealthComponent(
    context: Context,
    private val handler: Handler,
    devices: Set<Device>,
    infoAccess: HealthInfoAccess,
    debugLogger: DebugLogger? = null,
    private val healthAnalyticsLogger: HealthAnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val componentConfiguration: HealthComponentConfiguration = HealthComponentConfiguration()
) : HealthServiceEventListener, CoroutineScope, Disposable {
    /**
     * A SupervisorJob lets one failing child coroutine end without cancelling its siblings or the
     * component scope; only dispose() cancels it.
     */
    private val job: Job = SupervisorJob()

    /**
     * Every read shares one supervisor job, so coroutines started through this scope are
     * cancelled together by dispose().
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * Fire-and-forget form of the callback: the work runs on the handler thread through this
     * scope, and it never starts once dispose() has cancelled the job.
     */
    override fun onHealthLogsDeletedAsync() {
        launch {
            onHealthLogsDeleted()
        }
    }

    /**
     * Suspending form that waits until the sync service has resynced sequence numbers and stored
     * them as the current ones.
     */
    override suspend fun onHealthLogsDeleted() {
        dataSyncServiceInternal.syncSeqNumbersAndSetAsCurrent()
    }

    /**
     * The fields below are assigned once in init rather than at declaration, because each is built
     * from objects created earlier in that block.
     */
    private val context: Context
    private val dispatcher: HandlerDispatcher

    private val deviceManager: DeviceManager
    private val schemaConsentService: SchemaConsentService
    private val dataSyncServiceInternal: DataSyncServiceInternal
    private val healthServiceInternal: HealthServiceInternal

    init {
        // The constructor parameter shadows this field, so it is copied explicitly; getDataStorage
        // reads the field to obtain the settings shared preferences.
        this.context = context
        // Must be assigned before anything reads coroutineContext (the DeviceManager,
        // HealthProfileService and SchemaConsentService setup below), because the getter combines
        // this dispatcher with the shared job.
        this.dispatcher = handler.asCoroutineDispatcher("dispatcher_health_component")
        // Installs the global logger before the first logD, so the initialization message already
        // goes to the supplied debug logger.
        initHealthLogger(debugLogger)
        logD(
            "HealthComponent",
            DebugMessage.publicMessage("HealthComponent(hash=${this.hashCode()}) initialization...")
        )
        // Whether the database is encrypted depends only on the component configuration.
        val healthDatabase = HealthDatabaseHelper.getHealthDatabase(
            context,
            componentConfiguration.enableEncryption
        )
        // A single transaction executor is shared by DataStorage and the data cache, so both run
        // their transactions through the same executor.
        val transactionExecutor = TransactionExecutorImpl(healthDatabase)
        val dataStorage: DataStorage = getDataStorage(healthDatabase, transactionExecutor)
        // runBlocking holds the constructor thread until migrations finish, so no object created
        // below ever sees storage in its pre-migration shape. If another instance holds the
        // migration mutex, this thread waits for it.
        runBlocking {
            executeHealthMigrations(dataStorage)
        }
        // Each supplied Device is wrapped for the device manager, and the wrappers are collected
        // into a set.
        val healthDevices: Set<HCHealthDevice> = devices.map { HCHealthDevice(it) }.toSet()
        val infoRepository: InfoRepository = InfoRepositoryImpl(infoAccess)
        val supportedObjectsExtractor: SupportedObjectsExtractor =
            DefaultSupportedObjectsExtractor(infoRepository)
        // Must be assigned before getSupportedFeaturesHandler is called, because that method
        // passes the deviceManager field into SupportedFeaturesHandler.
        deviceManager = DeviceManager(
            handler,
            coroutineContext,
            healthDevices,
            dataStorage,
            DeviceObjectsHelper(supportedObjectsExtractor)
        )
        // toSet copies the device infos known at this point. LastSyncDatesProvider receives this
        // copy, not the live collection.
        val readDeviceInfosSnapshot = deviceManager.devicesInfo.toSet()
        val healthLogCacheStateManager = getHealthLogCacheStateManager(healthDatabase)
        val supportedFeaturesHandler =
            getSupportedFeaturesHandler(supportedObjectsExtractor)
        val dataCoordinator: DataCoordinator = DataCoordinator(
            dataStorage,
            deviceManager,
            healthLogCacheStateManager,
            supportedFeaturesHandler
        )
        val syncSettingsManager: SyncSettingsManager =
            SharedSyncSettingsManager.getInstance(handler, dataStorage)
        val healthProfileService = HealthProfileService(coroutineContext, deviceManager, dataCoordinator)
        // this + Dispatchers.IO keeps the component's supervisor job, so dispose() still cancels
        // this work, but it moves the work off the handler thread onto the IO dispatcher.
        schemaConsentService = SchemaConsentService(
            scope = this + Dispatchers.IO,
            database = healthDatabase,
            deviceManager = deviceManager,
            consentProvider = analyticsConsentProvider,
            supportedFeaturesHandler = supportedFeaturesHandler,
        )
        // The cache gets its own DataCacheRequiredInterface over the same database and the shared
        // transaction executor.
        val healthCachedClient: DataCache =
            DataCacheImpl(DataCacheRequiredInterface(healthDatabase), transactionExecutor)
        val deviceDataManager: DeviceDataManager =
            DeviceDataManager(
                healthCachedClient,
                deviceManager,
                healthProfileService,
                schemaConsentService,
                supportedFeaturesHandler,
                analyticsConsentProvider,
            )
        val syncProgressStateManager = SharedSyncProgressStateManager.getInstance(handler)
        val lastSyncDatesProvider: LastSyncDatesProvider =
            LastSyncDatesProviderImpl(handler, dataStorage, readDeviceInfosSnapshot)
        // Must exist before healthServiceInternal, which receives it as its sync controller. The
        // health-log deletion callbacks also call it.
        dataSyncServiceInternal = DataSyncServiceInternalImpl(
            dispatcher,
            dataStorage,
            deviceManager,
            deviceDataManager,
            syncSettingsManager,
            syncProgressStateManager,
            lastSyncDatesProvider,
            supportedFeaturesHandler,
            analyticsConsentProvider,
            schemaConsentService,
            healthAnalyticsLogger,
            healthLogCacheStateManager,
            transactionExecutor,
        )
        // The delegate's services list is passed both to the health service and to the live value
        // manager, so both work on the same set of services.
        val healthServiceDelegate: HealthServiceDelegate = HealthServiceDelegate.create(
            deviceManager = deviceManager,
            dataCoordinator = dataCoordinator,
            featuresHandler = supportedFeaturesHandler
        )
        healthServiceInternal = HealthServiceInternalImpl(
            dispatcher = dispatcher,
            coordinator = dataCoordinator,
            syncSettingsManager = syncSettingsManager,
            supportedFeaturesHandler = supportedFeaturesHandler,
            healthServiceDelegate = healthServiceDelegate,
            healthProfileService = healthProfileService,
            liveValueManager = LiveValueManagerImpl(
                dispatcher = dispatcher,
                services = healthServiceDelegate.services,
                dataStorage = dataStorage,
                dataCoordinator = dataCoordinator,
                deviceManager = deviceManager,
                supportedFeaturesHandler = supportedFeaturesHandler
            ),
            deviceManager = deviceManager,
            syncController = dataSyncServiceInternal
        )
        // Registration happens only after every field is assigned, so a deletion callback can
        // never reach an unassigned dataSyncServiceInternal.
        healthServiceInternal.addEventListener(this)
        // The constructor returns without waiting for this work. Later, on the handler thread, the
        // phone data is read first, and only then is the current health profile sent to all
        // devices.
        launch {
            deviceManager.readAndUpdatePhoneEarData()
            healthProfileService.sendCurrentHealthProfileToAllDevices()
        }
    }

    /**
     * Only dispose() can set this, through the private setter.
     */
    override var disposed: Boolean = false
        private set

    /**
     * The job is cancelled first, so coroutines started through this scope stop before the
     * services they use are torn down. disposed becomes true only after every dispose call has
     * returned.
     */
    override fun dispose() {
        job.cancel()
        healthServiceInternal.dispose()
        dataSyncServiceInternal.dispose()
        deviceManager.dispose()
        HealthDatabaseHelper.dispose()
        schemaConsentService.dispose()
        disposed = true
    }

    /**
     * Exposes the internal implementation typed only as its public interface.
     */
    val healthService: HealthService
        get() = healthServiceInternal

    val dataSyncService: DataSyncService
        get() = dataSyncServiceInternal

    private fun initHealthLogger(with: DebugLogger?) {
        Logger.setLogger(with)
    }

    private fun getDataStorage(
        healthDatabase: HealthDatabase,
        transactionExecutor: TransactionExecutor
    ): DataStorage {
        // Combines the settings shared preferences, the database and the shared transaction
        // executor into one storage object.
        return DataStorageImpl(
            SharedPreferencesProvider.getSettingsSharedPreferences(context),
            healthDatabase,
            transactionExecutor
        )
    }

    /**
     * Wraps the cache-state DAO in a repository that the manager uses.
     */
    private fun getHealthLogCacheStateManager(database: HealthDatabase): HealthLogCacheStateManager {
        val repository = HealthLogCacheStateRepositoryImpl(database.healthLogCacheStateDao())
        return HealthLogCacheStateManager(repository)
    }

    private fun getSupportedFeaturesHandler(
        supportedObjectsExtractor: SupportedObjectsExtractor
    ): SupportedFeaturesHandler {
        // The three filters share one extractor and differ only in the required-objects provider:
        // log, live or features. The handler uses them to decide which features each device
        // supports.
        val logObjectsFilter = SupportedFeaturesFilter(
            supportedObjectsExtractor,
            LogRequiredObjectsProvider()
        )
        val liveObjectsFilter = SupportedFeaturesFilter(
            supportedObjectsExtractor,
            LiveRequiredObjectsProvider()
        )
        val featuresObjectsFilter = SupportedFeaturesFilter(
            supportedObjectsExtractor,
            FeaturesRequiredObjectsProvider()
        )
        return SupportedFeaturesHandler(
            handler,
            deviceManager,
            logObjectsFilter,
            liveObjectsFilter,
            featuresObjectsFilter,
            DeviceFeatureSuppressor()
        )
    }

    /**
     * Migrations are listed in version order, 1→2 then 2→3. The executor receives this order
     * together with the storage whose state it migrates.
     */
    private suspend fun executeHealthMigrations(dataStorage: DataStorage) {
        val migrations = listOf<HealthMigration>(
            HealthMigration_1_2,
            HealthMigration_2_3
        )

        val migrationExecutor = HealthMigrationExecutor(
            dataStorage,
            migrations
        )

        // The mutex stays held for the whole migrate() call, so two components built at once never
        // migrate the same storage at the same time.
        migrationMutex.withLock {
            migrationExecutor.migrate()
        }
    }

    private companion object {
        /**
         * Mutex used to prevent parallel health migrations for several instances of health component.
         */
        val migrationMutex = Mutex()
    }
}
