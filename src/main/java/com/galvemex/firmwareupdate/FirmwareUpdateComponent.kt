/*
 * Defines the firmware update API and a companion factory that builds the implementation from
 * caller-supplied platform objects. configure creates each collaborator once. The single
 * SharedPreferences backs the analytics context, the firmware cache and the update state. One
 * ConnectionManager is passed both to the lazily built writer factory and directly to
 * FirmwareUpdateComponentImpl. Operations report asynchronously through callbacks: some give one
 * ResponseResult, others give a map with one result per key. Update state is observed as a Flow.
 */
package com.galvemex.firmwareupdate

import android.content.SharedPreferences

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.ConnectionManagerLogger
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerServiceImpl
import com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextJsonConverterGsonImpl
import com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextStorage
import com.galvemex.firmwareupdate.di.FirmwareUpdateWriterFactory
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.getFirmwareProvider
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository
import com.galvemex.firmwareupdate.firmwareproviders.helper.ProductVersionMapper
import com.galvemex.firmwareupdate.helpers.GsonProvider
import com.galvemex.firmwareupdate.helpers.InfoAccessXmlParser
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.preparation.DeviceDataReader
import com.galvemex.firmwareupdate.preparation.DeviceInformationReader
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.requirements.RequirementsValidator
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.update.FirmwareCache
import com.galvemex.firmwareupdate.update.UpdateStateStorage

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow

/**
 * Interface for firmware update operations.
 */
interface FirmwareUpdateComponent {
    /**
     * Delivers a single Boolean result or a FirmwareUpdateError through the callback.
     */
    fun checkIfDevicesAreTrialDevices(resultCallback: (ResponseResult<Boolean, FirmwareUpdateError>) -> Unit)
    /**
     * Gives one result per Condition, so each device condition and the Mobile condition succeed or
     * fail independently.
     */
    fun checkRequirements(resultCallback: (Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>) -> Unit)
    /**
     * Results are keyed by string. A success may carry null instead of UpdateMetadata, which is
     * distinct from an error result.
     */
    fun checkUpdateAvailability(resultCallback: (Map<String, ResponseResult<UpdateMetadata?, FirmwareUpdateError>>) -> Unit)
    /**
     * progressCallback receives UpdateProgress values. resultCallback delivers either a Unit
     * success or a FirmwareUpdateError.
     */
    fun update(
        progressCallback: (UpdateProgress) -> Unit,
        resultCallback: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit,
    )
    /**
     * Pairs with clearTestingKey, which removes the key set here.
     */
    fun setTestingKey(key: String)
    fun clearTestingKey()
    /**
     * Exposes UpdateState per string key as a Flow, so collectors observe changes rather than
     * polling.
     */
    val updateState: Flow<Map<String, UpdateState>>
    companion object {
        // Lets Java callers invoke configure as a static method on FirmwareUpdateComponent instead
        // of going through Companion.
        @JvmStatic
        fun configure(
            devices: Set<FirmwareUpdateDevice>,
            config: UpdateConfiguration,
            storage: SharedPreferences,
            infoAccess: InfoAccess,
            logService: PrivacyLogger,
            analyticsLogger: AnalyticsLogger,
            analyticsConsentProvider: AnalyticsConsentProvider,
            coroutineScope: CoroutineScope,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
        ): FirmwareUpdateComponent {

            // Analytics context is persisted in the same SharedPreferences as the firmware cache
            // and update state, converted to and from JSON with the Gson from GsonProvider.
            val analyticsUpdateContextStorage = AnalyticsUpdateContextStorage(
                sharedPref = storage,
                jsonConverter = AnalyticsUpdateContextJsonConverterGsonImpl(GsonProvider.provideGson())
            )

            // Built with a two-second duration and a logger wrapping logService. This one instance
            // is shared by the writer factory and the implementation.
            val connectionManager: ConnectionManager =
                ConnectionManager(2.toDuration(DurationUnit.SECONDS), ConnectionManagerLogger(logService))
            val updateStateStorage = UpdateStateStorage(storage)
            // Analytics logging receives the full config and the consent provider, alongside the
            // stored update context.
            val analytics: AnalyticsLoggerService = AnalyticsLoggerServiceImpl(
                config = config,
                analyticsLogger = analyticsLogger,
                logService = logService,
                contextStorage = analyticsUpdateContextStorage,
                consentProvider = analyticsConsentProvider,
            )
            // plus merges dispatcher into the scope's context, replacing any dispatcher it had
            // while keeping its Job. Coroutines launched here therefore run on Dispatchers.IO by
            // default and are cancelled with the caller's scope.
            val state = coroutineScope + dispatcher
            // infoAccess is read here for product version mapping. The firmware provider is chosen
            // from config via getFirmwareProvider.
            val repository = FirmwareRepository(
                languageCode = config.languageCode,
                firmwareCache = FirmwareCache(storage),
                productVersionMapper = ProductVersionMapper(infoAccess),
                firmwareProvider = config.getFirmwareProvider(logService)
            )
            // Battery thresholds and the current mobile battery percentage are copied from config
            // at configure time, so later changes to config values are not seen.
            val requirementsValidator = RequirementsValidator(
                minHiBatteryPercentage = config.minHiBatteryPercentage,
                minMobileBatteryPercentage = config.minMobileBatteryPercentage,
                currentMobileBatteryPercentage = config.currentMobileBatteryPercentage,
            )

            // infoAccess is also parsed through InfoAccessXmlParser to read device information.
            val deviceInformationReader = DeviceInformationReader(
                logger = logService,
                infoDbParser = InfoDbParser(infoAccess, InfoAccessXmlParser()),
                deviceDataReader = DeviceDataReader(),
            )
            // Wrapped in lazy, so FirmwareUpdateWriterFactory is only constructed when the
            // implementation first reads the value.
            val firmwareUpdateWriterFactory: Lazy<FirmwareUpdateWriterFactory> = lazy {
                FirmwareUpdateWriterFactory(connectionManager)
            }
            // The implementation receives both the raw logService and a
            // FirmwareUpdateComponentLogger wrapping it.
            return FirmwareUpdateComponentImpl(
                devices = devices,
                logService = logService,
                analyticsLoggerService = analytics,
                coroutineScope = state,
                firmwareRepository = repository,
                updateStateStorage = updateStateStorage,
                requirementsValidator = requirementsValidator,
                deviceInformationReader = deviceInformationReader,
                firmwareUpdateWriterFactory = firmwareUpdateWriterFactory,
                connectionManager = connectionManager,
                logger = FirmwareUpdateComponentLogger(logService),
            )
        }
    }
}
