/*
 * Serves the device data reads and writes through the hearing aid's object access. Status objects
 * are read whole at background priority, table slices through a background readObject, and live
 * values through one high-priority batch that ends with the battery charging state. Table, live
 * and write failures are rethrown after toDeviceCommunicationException, so callers get exceptions.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.BasalMetabolicRate
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveStreamingUsage
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.health.MetricType
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.dto.SAMLiveEnergyResponse
import com.galvemex.health.device.dto.SAMLiveWalkingAndRunningDistanceResponse
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.SamAccessPriority
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.readSingularInBackground
import com.galvemex.health.extensions.suspendWrite
import kotlinx.coroutines.flow.map

/**
 * Reads and writes the health objects of [hcHealthDevice] through its device object access. A
 * failed access is thrown as a DeviceCommunicationException.
 */
internal class DeviceDataServiceImpl(
    override val hcHealthDevice: HCHealthDevice,
    private val readRequestCreator: SamReadRequestCreator = SamReadRequestCreator(),
    private val writeRequestCreator: SamWriteRequestCreator = SamWriteRequestCreator(),
) : DeviceDataService {

    /**
     * Created once per instance with this instance's device and request creators, so heart rate
     * logging goes through the same device object access.
     */
    override val heartRateLoggingService: HeartRateLoggingService =
        HeartRateLoggingServiceImpl(hcHealthDevice, readRequestCreator, writeRequestCreator)

    /**
     * The declared return type supplies readSingular's reified type parameter, so each status read
     * needs no explicit type argument.
     */
    override suspend fun readChargingPeriodsStatus(): ChargingPeriods = readSingular(DeviceObjectId.CHARGING_PERIODS)

    override suspend fun readUsagePeriodsStatus(): UsagePeriods = readSingular(DeviceObjectId.USAGE_PERIODS)

    override suspend fun readIntervalLoggingStatus(): IntervalLogging = readSingular(DeviceObjectId.INTERVAL_LOGGING)

    /**
     * A success is cast to an array object, which throws ClassCastException if the device answers
     * otherwise, and entries that are not StructureType are dropped silently, so the list can be
     * shorter than the array content.
     */
    override suspend fun readTable(id: DeviceObjectId, pointer: SamReadRequestPointer): List<StructureType> =
        hcHealthDevice.samAccess.readObject(readRequestCreator.table(id, pointer), SamAccessPriority.BACKGROUND).fold(
            onSuccess = { (it as ArrayDeviceObject<*>).content.filterIsInstance<StructureType>() },
            onFailure = { throw it.toDeviceCommunicationException(hcHealthDevice) },
        )

    override suspend fun readCurrentBootCycleId(): BootCycleId = readSingular(DeviceObjectId.BOOT_CYCLE_ID)

    override suspend fun readDeviceStartTime(): TimeInSeconds = readSingular(DeviceObjectId.TIME_SINCE_REBOOT)

    /**
     * The state arrives wrapped in a ChargingStateBox and is unwrapped here.
     */
    override suspend fun readBatteryChargingState(): ChargingState =
        readSingular<ChargingStateBox>(DeviceObjectId.BATTERY_CHARGING_STATE).chargingState

    /**
     * A getter, so each access calls subscribeToObject again; every emitted object must be a
     * singular object holding a ChargingStateBox or the map throws ClassCastException.
     */
    override val batteryChargingStateFlow: kotlinx.coroutines.flow.Flow<ChargingState>
        get() = hcHealthDevice.samAccess.subscribeToObject(DeviceObjectId.BATTERY_CHARGING_STATE)
            .map { ((it as SingularDeviceObject).content as ChargingStateBox).chargingState }

    override suspend fun readFittingId(): FittingId = readSingular(DeviceObjectId.FITTING_ID)

    override suspend fun readPhoneEarSide(): PhoneEarSide = readSingular(DeviceObjectId.PHONE_EAR_SIDE)

    override suspend fun readBMR(): Int = readSingular<BasalMetabolicRate>(DeviceObjectId.BASAL_METABOLIC_RATE).basalMetabolicRate

    override suspend fun writeBMR(bmr: Int) = write(writeRequestCreator.basalMetabolicRate(bmr))

    override suspend fun rebootDevice() = write(writeRequestCreator.reboot())

    /**
     * Lists the objects the metric needs, reads them plus the charging state in one batch and
     * picks the results by position, which relies on readObjects keeping request order. For ENERGY
     * the batch is LIVE_ENERGY_EXPENDITURE_V2, TIME_SINCE_REBOOT, BATTERY_CHARGING_STATE, so
     * contents[0] is the energy, contents[1] the uptime and the last entry the charging state.
     */
    override suspend fun readLiveValue(type: MetricType): StatefulDeviceLiveValue {
        // Any metric not listed, such as HEART_RATE, throws IllegalArgumentException before
        // anything is read.
        val ids = when (type) {
            MetricType.USAGE_TIME -> listOf(DeviceObjectId.TIME_SINCE_REBOOT)
            MetricType.STEP_COUNT -> listOf(DeviceObjectId.LIVE_STEP_COUNT)
            MetricType.DISTANCE -> listOf(DeviceObjectId.LIVE_WALKING_DISTANCE, DeviceObjectId.LIVE_RUNNING_DISTANCE)
            MetricType.ENERGY -> listOf(DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2, DeviceObjectId.TIME_SINCE_REBOOT)
            MetricType.ACTIVITY_LEVEL_TIME -> listOf(DeviceObjectId.LIVE_ACTIVITY_TIME)
            MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> listOf(DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION)
            MetricType.STREAMING_TIME -> listOf(DeviceObjectId.LIVE_STREAMING_USAGE)
            else -> throw IllegalArgumentException("No live value of $type")
        }
        // Appending the charging state last keeps it at contents.last() however many metric
        // objects come first.
        val contents = readLive(ids + DeviceObjectId.BATTERY_CHARGING_STATE)
        val chargingState = (contents.last() as ChargingStateBox).chargingState
        // DISTANCE and ENERGY combine two objects into one response; every other metric hands its
        // single object to DeviceLiveValue.create as is.
        val value = when (type) {
            MetricType.DISTANCE ->
                SAMLiveWalkingAndRunningDistanceResponse(contents[0] as LiveWalkingDistance, contents[1] as LiveRunningDistance)
            MetricType.ENERGY -> SAMLiveEnergyResponse(contents[0] as LiveEnergyExpenditureV2, contents[1] as TimeInSeconds)
            else -> contents[0]
        }
        return StatefulDeviceLiveValue(DeviceLiveValue.create(value), chargingState)
    }

    /**
     * Reads one object per type in a single batch, so repeated types, or both ambient types, read
     * the classification object again and return one value each. For example AMBIENT_TIME and
     * STREAMING_TIME read classification, streaming usage and charging state, then the last entry
     * is dropped and two values sharing that state are returned; an empty list returns an empty
     * list.
     */
    override suspend fun readAmbientPlusStreamingTimeLiveValue(types: List<MetricType>): List<StatefulDeviceLiveValue> {
        val ids = types.map {
            when (it) {
                MetricType.AMBIENT_TIME_STATISTICS, MetricType.AMBIENT_TIME -> DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION
                MetricType.STREAMING_TIME -> DeviceObjectId.LIVE_STREAMING_USAGE
                else -> throw IllegalArgumentException("No ambient or streaming live value of $it")
            }
        }
        val contents = readLive(ids + DeviceObjectId.BATTERY_CHARGING_STATE)
        val chargingState = (contents.last() as ChargingStateBox).chargingState
        return contents.dropLast(1).map { StatefulDeviceLiveValue(DeviceLiveValue.create(it), chargingState) }
    }

    /**
     * One call covers all ids, so it yields every content or throws; each result must be a
     * singular object or the cast throws ClassCastException.
     */
    private suspend fun readLive(ids: List<DeviceObjectId>): List<StructureType> =
        hcHealthDevice.samAccess.readObjects(ids.map { readRequestCreator.singular(it) }, SamAccessPriority.HIGH_PRIORITY).fold(
            onSuccess = { objects -> objects.map { (it as SingularDeviceObject).content } },
            onFailure = { throw it.toDeviceCommunicationException(hcHealthDevice) },
        )

    private suspend inline fun <reified T : StructureType> readSingular(id: DeviceObjectId): T =
        readRequestCreator.singular(id).readSingularInBackground(hcHealthDevice)

    /**
     * suspendWrite reports its outcome as a Result; the success value is discarded and only a
     * failure is rethrown.
     */
    private suspend fun write(request: com.galvemex.health.device.samaccess.SamWriteRequest) {
        hcHealthDevice.suspendWrite(request).exceptionOrNull()?.let { throw it.toDeviceCommunicationException(hcHealthDevice) }
    }
}
