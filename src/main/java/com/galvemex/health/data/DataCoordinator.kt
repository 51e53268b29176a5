package com.galvemex.health.data

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.HeartRateLiveMeasurementsManagerInternal
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.data.reader.DataReader
import com.galvemex.health.data.reader.DataReaderImpl
import com.galvemex.health.data.reader.SyncEnabledStateReader
import com.galvemex.health.data.writer.DataWriter
import com.galvemex.health.data.writer.DataWriterImpl
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.Source
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.datetime.Interval

import java.time.Instant

import kotlin.Pair

import kotlinx.coroutines.flow.Flow

/**
 *  Class to manage data from the different modules of the HC SDK.
 *
 *  All read calls are delegated to [dataReader] and all write calls to [dataWriter].
 *
 * @property dataReader Object that contains all read functions for the data storage
 * @property dataWriter Object that contains all write functions for the data storage
 */
internal class DataCoordinator(
    private val dataReader: DataReader,
    private val dataWriter: DataWriter
) : HealthLogReader, DeviceLiveValueReader, HealthProfileReader, HealthProfileWriter, HeartRateLiveMeasurementsManagerInternal, HeartRateWriter,
    LegacyHealthRecordsManager, BootCycleReader, SyncEnabledStateReader {

    /**
     * Builds the reader and the writer over the same four collaborators, so both sides work on one
     * storage, device manager, cache state manager and feature handler. Giving either side its own
     * instances would let reads and writes diverge.
     */
    internal constructor(
        dataStorage: DataStorage,
        deviceManager: DeviceManager,
        logCacheStateManager: HealthLogCacheStateManager,
        supportedFeaturesHandler: SupportedFeaturesHandler
    ) : this(
        DataReaderImpl(dataStorage, deviceManager, logCacheStateManager, supportedFeaturesHandler),
        DataWriterImpl(dataStorage, deviceManager, logCacheStateManager, supportedFeaturesHandler)
    )

    /**
     * Fetches [HealthLog]s depending on the given [HealthDataRequest].
     *
     * @param request The [HealthDataRequest] containing all information to perform the search
     * @return [Map] of [DeviceInfo]s and [HealthLog]s that matches [request] parameters.
     */
    override suspend fun <T: HealthValue<T>> getHealthLog(request: HealthDataRequest) : Map<DeviceInfo, HealthLog<T>> {
        // The element type T is chosen by the caller; no check in this class ties T to the metric
        // named in the request.
        return dataReader.getHealthLog<T>(request)
    }

    /**
     * Fetches [HealthLog]s of the given `type` from the devices that are synced.
     *
     * @param type The category of data to be fetched from the storage
     * @param offset The offset to start fetching from
     * @param count The amount to be fetched
     * @return [Map] of [DeviceInfo]s and [HealthLog]s that matches the given parameters.
     */
    override suspend fun <T: HealthValue<T>> getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>> {
        // offset and count are passed through unchanged; this class does no range check on
        // negative or zero values.
        return dataReader.getDeviceSyncedHealthLog(type, offset, count)
    }

    /**
     * Gets device's current boot cycle state data
     *
     *@param devices The devices to get data from
     *@return boot cycle state data of the devices
     */
    override suspend fun getBootCycleStateData(devices: List<DeviceInfo>): Map<DeviceInfo, BootCycleState> {
        return dataReader.getBootCycleStateData(devices)
    }

    /**
     * Gets device's live values
     *
     *@param devices The devices to get live values from
     *@param request The request
     *@return The device's live values. [Result.Failure] if the live value acquisition failed
     */
    override suspend fun <T: HealthValue<T>> getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<LiveValue<T>>> {
        // Each device gets its own Result in the map, so one failed device does not hide the live
        // values of the others.
        return dataReader.getLiveValue(devices, request)
    }

    /**
     * Gets live heart rate flow
     *
     *@param devices devices whose heart rate where cached and the default one needs to retrieve.
     *@return The device's live heart rate. [Result.Failure] if the live value acquisition failed
     */
    override fun getLiveHeartRateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>> {
        // This call does not suspend; heart rates arrive one by one as (device, result) pairs on
        // the returned flow rather than as a single map.
        return dataReader.getLiveHeartRateFlow(devices)
    }

    /**
     * Gets all the health profile data recorded so far from in the local storage
     * @return User's health profile history
     */
    override fun getAllProfileHistory(): List<DatedHealthProfile> {
        return dataReader.getAllProfileHistory()
    }

    /**
     * Gets the latest available health profile
     * @return User's health profile
     */
    override fun getCurrentHealthProfile(): DatedHealthProfile? {
        // Unlike getCurrentHealthProfileSuspend, this call does not wait for the profile storage
        // to be initiated. Use the suspend form when storage may not be ready yet.
        return dataReader.getCurrentHealthProfile()
    }

    /**
     * Gets the latest available health profile. It waits for the profile storage to be initiated if it has not yet
     *
     *@return User's health profile
     */
    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? {
        return dataReader.getCurrentHealthProfileSuspend()
    }

    /**
     * Gets the health profile which was valid on the given `instant`
     * @param instant the queried date
     * @return user's health profile valid on the date
     */
    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? {
        return dataReader.getHealthProfileOn(instant)
    }

    /**
     * Gets all the health profiles valid within the specified [interval]
     * @param interval the date interval to fetch the valid health profiles for
     * @return list of all user's health profiles valid within the given date interval
     */
    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> {
        return dataReader.getHealthProfilesWithin(interval)
    }

    /**
     * Checks whether a health profile is available in the storage or not
     * @return true if a health profile is set
     */
    override suspend fun isNotNullHealthProfileAvailable(): Boolean {
        return dataReader.isNotNullHealthProfileAvailable()
    }

    /**
     * Stores the given user's health profile
     * @param profile the user's health profile
     */
    override suspend fun saveHealthProfile(profile: HealthProfile) {
        dataWriter.saveHealthProfile(profile)
    }

    /**
     * Overwrites the health profile history where the given `history` will completely replace the current profile history
     * and also making sure that the current application is referring to the recent profile on the given profile history
     */
    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        dataWriter.overwriteHealthProfileHistory(history)
    }

    /**
     * deletes the health profile history and also sets the current health profile value to null according to the value of [preserveCurrentProfile],
     * @param preserveCurrentProfile indicates whether the current profile should be preserved after the deletion _(true)_,
     * or not _(false)_
     */
    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) {
        dataWriter.deleteProfileHistory(preserveCurrentProfile)
    }

    /**
     * Returns one Result per requested device rather than failing as a whole. The unit of timeout
     * is decided by the writer.
     */
    override fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>> {
        return dataWriter.enableLiveHeartRateMeasurements(timeout, devices)
    }

    /**
     * Like enabling, the outcome is reported for each device separately.
     */
    override fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>> {
        return dataWriter.disableLiveHeartRateMeasurements(devices)
    }

    /**
     * Because the input is a map keyed by device, at most one heart rate per device is saved in a
     * call.
     */
    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) {
        dataWriter.saveLiveHeartRate(deviceHeartRateMap)
    }

    /**
     * Sends the given health profile data to the specified device/s
     *
     * @param profile the health profile to be sent
     * @param devices the device/s id that the current health profile need to be sent
     */
    suspend fun sendHealthProfileToDevices(profile: HealthProfile, devices: List<String>) {
        // Devices are named by id strings, not DeviceInfo. From this path the third argument to
        // writeHealthPropertiesToDevices is always false.
        dataWriter.writeHealthPropertiesToDevices(profile, devices, false)
    }

    /**
     * One call stores the logs of every device in deviceLogs under the same source, interval and
     * metric type.
     */
    suspend fun <T : HealthValue<T>> saveHealthLog(source: Source, interval: Interval, metricType: MetricType, deviceLogs: Map<DeviceInfo, HealthLog<T>>) {
        dataWriter.saveHealthLog(source, interval, metricType, deviceLogs)
    }

    /**
     * Gets the metadata information for log duration present in memory cache or storage
     *
     * @param type The [MetricType] of the data to find metadata information of
     * @param interval The [Interval] to find metadata information for
     * @return [HealthLogMetadata] for [type]
     */
    suspend fun getHealthLogMetadata(type: MetricType, interval: Interval): HealthLogMetadata {
        // Named arguments bind type to metricType and interval to interval, whatever order the
        // reader declares them in.
        return dataReader.getHealthLogMetadata(metricType = type, interval = interval)
    }

    suspend fun deleteHealthLogs() {
        dataWriter.deleteHealthLogs()
    }

    suspend fun getPhoneEarDevices(): List<DeviceInfo> {
        return dataReader.getPhoneEarDevices()
    }

    suspend fun clearAllData() {
        dataWriter.clearAllData()
    }

    /**
     * A null result means the writer reported no error. A non-null HealthError is returned as a
     * value, not thrown.
     */
    suspend fun rebootDevices(): HealthError? {
        return dataWriter.rebootDevices()
    }

    override suspend fun isLegacyHealthRecordsCleared(): Boolean {
        return dataReader.isLegacyHealthRecordsCleared()
    }

    /**
     * The cleared flag is set only by this explicit call. clearLegacyHealthRecords below does not
     * set it.
     */
    override suspend fun setLegacyHealthRecordsCleared() {
        dataWriter.setLegacyHealthRecordsCleared()
    }

    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult {
        return dataWriter.clearLegacyHealthRecords()
    }

    /**
     * Keyed by device id strings, unlike the DeviceInfo keys used elsewhere. The value may be null
     * for a device with no known boot cycle.
     */
    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle?> {
        return dataReader.getLastKnownBootCycle(ofDevices)
    }

    /**
     * Gets device's charging data.
     *
     *@param devices devices whose battery charging state is need to be retrieved.
     *@return The device's live live charging state values.
     */
    override fun getBatteryChargingStateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>> {
        // Streams charging states as (device, result) pairs. getBatteryChargingState below returns
        // a single map instead.
        return dataReader.getBatteryChargingStateFlow(devices)
    }


    /**
     * Gets device's charging data.
     *
     *@param devices devices whose battery charging state is need to be retrieved.
     *@return The device's live live charging state values.
     */
    override suspend fun getBatteryChargingState(devices: List<DeviceInfo>): Map<DeviceInfo, Result<HCBatteryChargingState>> {
        // Suspends until a map is ready, with one Result per device.
        return dataReader.getBatteryChargingState(devices)
    }

    /**
     * Fetches the states of sync_enabled flag of the user health profile that falls within the given interval from the local storage
     *
     * @param interval The [Interval] to query the states for
     * @return All the sync enabled states ([SyncEnabledState]) between given interval ([Interval]) from the local storage
     */
    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> {
        // Keyed by Instant, so two states at the same instant cannot both appear in the result.
        return dataReader.getSyncEnabledStatesWithin(interval)
    }
}
