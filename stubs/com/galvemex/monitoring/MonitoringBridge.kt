/*
 * Holds two device lists set by the store methods: `monitoredDevices` feeds the newer delegate's
 * feature requests, and `devices` feeds only `readRendezvousId`, which answers the older delegate
 * from legacy devices. A feature read or write goes through `readEach`, which finds each device's
 * features by parsing object names out of its product's info item and asks the monitoring device
 * only of devices that have the feature. It then delivers one map keyed by serial number once
 * every device has answered, or an empty map at once when there are no devices or no monitoring
 * device. Every answer is posted to the handler, and a delegate that was not supplied gets
 * nothing. The public constructor keeps only the older delegate, with no monitoring device or info
 * access, so requests made through it give the newer delegate no answer.
 */
package com.galvemex.monitoring

import android.os.Handler
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the native monitoring component, whose library is not available. It keeps the
 * devices it is given (each added at once) and answers every request on the handler, through the
 * delegate. Of the battery state, auto-on, HFP wide band and the country code, the available
 * features are those whose device object (or shared client data file) the info database lists for
 * each device's product; they are read and written through the monitoring device, from each device
 * that has the feature (hasError for one that has not). Every other feature is unavailable and its
 * requests are answered with a result map that holds no device. The older component's form (its
 * own nested delegate, built with `MonitoringBridge(...)` and given
 * the legacy MobileCore devices, with sequence-number, activity-log and consent requests), which the
 * second app's monitoring helpers call, is answered the same way.
 */
class MonitoringBridge private constructor(
    private val delegate: com.galvemex.monitoring.MonitoringDelegate?,
    private val handler: Handler,
    private val olderDelegate: MonitoringDelegate?,
    private val monitoringDevice: MonitoringDevice? = null,
    private val infoAccessPoint: MOInfoAccessPoint? = null,
) {
    private var devices: List<Any> = emptyList()

    constructor(delegate: MonitoringDelegate, handler: Handler, infoAccessPoint: MOInfoAccessPoint) :
        this(null, handler, delegate)

    /** The older component's delegate: only the results its callers read. */
    @JvmSuppressWildcards
    interface MonitoringDelegate {
        fun onStringReceived(s: String) {}
        fun didReadWearingtimeJson(map: Map<String, MOJsonString>) {}
        fun didReadHistateJson(map: Map<String, MOJsonString>) {}
        fun didReadWearingtime(map: Map<String, MOWearingtime>) {}
        fun didReadBatteryState(map: Map<String, MOBatterystate>) {}
        fun didReadRendezvousId(map: Map<String, MORendezvousId>) {}
        fun didReadAutoonState(map: Map<String, MOAutoonstate>) {}
        fun didWriteAutoonState(map: Map<String, MOAutoonstate>) {}
        fun didReadHfpSupportWideBandSpeech(map: Map<String, MOHfpSupportWideBandSpeech>) {}
        fun didWriteHfpSupportWideBandSpeech(map: Map<String, MOHfpSupportWideBandSpeech>) {}
        fun didAddDevice(map: Map<String, MODeviceResult>) {}
        fun didReadAvailableFeatures(map: Map<String, MODeviceFeature>) {}
        fun didReadBatteryStateJson(map: Map<String, MOJsonString>) {}
        fun didReadLastReadChargingPeriodSeqNo(map: Map<String, MOLastReadChargingPeriodSeqNo>) {}
        fun didReadLastReadIntervalLoggingSeqNo(map: Map<String, MOLastReadIntervalLoggingSeqNo>) {}
        fun didWriteLastReadChargingPeriodSeqNo(map: Map<String, MOLastReadChargingPeriodSeqNo>) {}
        fun didWriteLastReadIntervalLoggingSeqNo(map: Map<String, MOLastReadIntervalLoggingSeqNo>) {}
        fun didWriteLastReadSeqNo(map: Map<String, Boolean>) {}
        fun didReadActivityLog(map: Map<String, MOActivityLog>) {}
        fun didReadChargingPeriodActivityLog(map: Map<String, MOActivityLog>) {}
        fun didReadIntervalLoggingActivityLog(map: Map<String, MOActivityLog>) {}
        fun didMarkLastActivityLogAsRead(map: Map<String, MODeviceResult>) {}
        fun didReadActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentRecord>) {}
        fun didGiveActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentWriteResult>) {}
        fun didWithdrawActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentWriteResult>) {}
        fun didReadImplantImpedanceMeasurementInfoData(map: Map<String, MOImplantImpedanceMeasurementInfoData>) {}
        fun didReadImplantConditioningMeasurementInfo(map: Map<String, MOImplantMeasurementInfo>) {}
        fun didWriteStopImplantMeasurement(map: Map<String, Boolean>) {}
        fun didReadImplantLock(map: Map<String, MOImplantLock>) {}
        fun didReadImplantIcsId(map: Map<String, MOImplantIcsId>) {}
        fun didReadDoubleTapControl(map: Map<String, MODoubleTapControl>) {}
        fun didWriteDoubleTapControl(map: Map<String, MODoubleTapControl>) {}
        fun didReadTapSensitivity(map: Map<String, MODeviceTapSensitivityResponse>) {}
        fun didWriteTapSensitivity(map: Map<String, MODeviceTapSensitivityResponse>) {}
        fun didReadRogerLicenseInfo(map: Map<String, MODeviceRogerLicenseInfo>) {}
        fun didReadErrorReportingJson(map: Map<String, MOJsonString>) {}
        fun didReadSelfTestInfoJson(map: Map<String, MOJsonString>) {}
    }

    companion object {
        @JvmStatic
        fun getMonitoringComponent(
            delegate: com.galvemex.monitoring.MonitoringDelegate,
            monitoringDevice: MonitoringDevice,
            infoAccessPoint: MOInfoAccessPoint,
            handler: Handler,
        ): MonitoringBridge = MonitoringBridge(delegate, handler, null as MonitoringDelegate?, monitoringDevice, infoAccessPoint)

        /** The device object each feature it answers is read from; COUNTRY_CODE is the shared client data file's. */
        private val FEATURE_OBJECTS = mapOf(
            MOFeature.BATTERY_STATE to DeviceObjectId.BATTERY_STATE_OF_CHARGE,
            MOFeature.AUTO_ON to DeviceObjectId.AUTO_ON_OUT_OF_CHARGER,
            MOFeature.HFP_WIDE_BAND to DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH,
        )
        private const val SHARED_CLIENT_DATA = "SharedClientData"
        /** Shared client data from version 1.8 on holds the country code at offsets 95 and 96. */
        private const val COUNTRY_CODE_OFFSET = 95
        private const val COUNTRY_CODE_VERSION = 0x18
    }

    private var monitoredDevices: List<MODevice> = emptyList()

    private fun infoItem(device: MODevice, item: String): String =
        infoAccessPoint?.getInfoItemString("InfoType=HiProductMobile | HiType=${device.hiType}", device.hiVersion, "InfoType=$item")?.result.orEmpty()

    private fun features(device: MODevice): ArrayList<MOFeature> {
        val objects = Regex("Name=\"(\\w+)\"").findAll(infoItem(device, "HiSupportedObjectsMobile")).map { it.groupValues[1] }.toSet()
        return ArrayList(FEATURE_OBJECTS.filterValues { it.rawName in objects }.keys +
            listOfNotNull(MOFeature.COUNTRY_CODE.takeIf { SHARED_CLIENT_DATA in infoItem(device, "FileSystemInfoMobile") }))
    }

    /**
     * Runs [read] for each device that has [feature] (each answers once, with null if it cannot be
     * read), and gives the delegate what [result] makes of the answers, when all are in.
     */
    private fun <R : Any> readEach(
        feature: MOFeature,
        read: (MonitoringDevice, MODevice, (ByteArray?) -> Unit) -> Unit,
        result: (ByteArray?) -> R,
        deliver: com.galvemex.monitoring.MonitoringDelegate.(MutableMap<String, R>) -> Unit,
    ) {
        val targets = monitoredDevices
        val results = ConcurrentHashMap<String, R>()
        if (targets.isEmpty() || monitoringDevice == null) return answer { deliver(mutableMapOf()) }
        targets.forEach { device ->
            val done = { bytes: ByteArray? ->
                results[device.serialNr] = result(bytes)
                if (results.size == targets.size) answer { deliver(HashMap(results)) }
            }
            if (feature in features(device)) read(monitoringDevice, device, done) else done(null)
        }
    }

    private fun <R : Any> readObject(feature: MOFeature, result: (ByteArray?) -> R, deliver: com.galvemex.monitoring.MonitoringDelegate.(MutableMap<String, R>) -> Unit) =
        readEach(feature, { access, device, done ->
            access.readObject(device.serialNr, listOf(MOReadObjectRequest(FEATURE_OBJECTS.getValue(feature).value, null)),
                MOObjectAccessPriority.BACKGROUND, { _, _ -> done(null) }) { done(it.firstOrNull()?.serializedObjectPayload) }
        }, result, deliver)

    /** Writes [value] to [feature]'s object of each device that has it, then reads it back. */
    private fun <R : Any> writeObject(feature: MOFeature, value: ByteArray, result: (ByteArray?) -> R, deliver: com.galvemex.monitoring.MonitoringDelegate.(MutableMap<String, R>) -> Unit) =
        readEach(feature, { access, device, done ->
            access.writeObject(device.serialNr, listOf(MOObjectMessage(FEATURE_OBJECTS.getValue(feature).value, null, value)), { _, _ -> done(null) }) { failed ->
                if (failed) done(null) else access.readObject(device.serialNr, listOf(MOReadObjectRequest(FEATURE_OBJECTS.getValue(feature).value, null)),
                    MOObjectAccessPriority.BACKGROUND, { _, _ -> done(null) }) { done(it.firstOrNull()?.serializedObjectPayload) }
            }
        }, result, deliver)

    private fun answer(block: com.galvemex.monitoring.MonitoringDelegate.() -> Unit) {
        delegate?.let { handler.post { it.block() } }
    }

    private fun answerOlder(block: MonitoringDelegate.() -> Unit) {
        olderDelegate?.let { handler.post { it.block() } }
    }

    fun storeDevicesForMonitoring(left: com.galvemex.mobilecore.Device?, right: com.galvemex.mobilecore.Device?) {
        devices = listOfNotNull(left, right)
    }

    fun readWearingtimeJson() = answerOlder { didReadWearingtimeJson(emptyMap()) }
    fun readHistateJson() = answerOlder { didReadHistateJson(emptyMap()) }
    fun readLastReadChargingPeriodSeqNo() = answerOlder { didReadLastReadChargingPeriodSeqNo(emptyMap()) }
    fun readLastReadIntervalLoggingSeqNo() = answerOlder { didReadLastReadIntervalLoggingSeqNo(emptyMap()) }
    fun writeLastSeqNo(seqNos: ArrayList<MODeviceLastReadSeqNo>) = answerOlder { didWriteLastReadSeqNo(emptyMap()) }
    fun writeLastReadChargingPeriodSeqNo(seqNos: ArrayList<MODeviceLastReadChargingPeriodSeqNo>) =
        answerOlder { didWriteLastReadChargingPeriodSeqNo(emptyMap()) }
    fun writeLastReadIntervalLoggingSeqNo(seqNos: ArrayList<MODeviceLastReadIntervalLoggingSeqNo>) =
        answerOlder { didWriteLastReadIntervalLoggingSeqNo(emptyMap()) }
    fun readActivityLog(parameters: ArrayList<MODeviceActivityLogReadParameter>) = answerOlder { didReadActivityLog(emptyMap()) }
    fun readActivityLog(maxRecordsPerBlock: Int) = answerOlder { didReadActivityLog(emptyMap()) }
    fun giveActivityDataConsent(activeProfileId: Int, date: java.util.Date) =
        answerOlder { didGiveActivityDataConsentRecord(emptyMap()) }
    fun withdrawActivityDataConsent(activeProfileId: Int, date: java.util.Date) =
        answerOlder { didWithdrawActivityDataConsentRecord(emptyMap()) }

    fun storeDevices(left: MODevice?, right: MODevice?) {
        devices = listOfNotNull(left, right)
        monitoredDevices = listOfNotNull(left, right)
        val added = monitoredDevices.associate { it.serialNr to MODeviceResult(it.serialNr, false, null) }
        answer { didAddDevice(added) }
    }

    fun readAvailableFeatures() {
        val features = monitoredDevices.associate { it.serialNr to MODeviceFeature(it.serialNr, features(it)) }
        answer { didReadAvailableFeatures(features) }; answerOlder { didReadAvailableFeatures(emptyMap()) }
    }
    fun readBatterystate() {
        readObject(MOFeature.BATTERY_STATE, { MOBatterystate(it?.get(0)?.toInt() ?: 0, it == null) }) { didReadBatteryState(it) }
        answerOlder { didReadBatteryState(emptyMap()) }
    }
    fun readBatteryRemainingUsageTime() = answer { didReadBatteryRemainingUsageTime(mutableMapOf()) }
    fun readWearingtime() { answer { didReadWearingtime(emptyMap()) }; answerOlder { didReadWearingtime(emptyMap()) } }
    fun readRogerLicenseInfo() = answer { didReadRogerLicenseInfo(emptyMap()) }
    fun readImplantConfiguration(devices: ArrayList<String>) = answer { didReadImplantConfiguration(mutableMapOf()) }
    fun readImplantLockInfo(devices: ArrayList<String>) = answer { didReadImplantLockInfo(mutableMapOf()) }
    fun readImplantIcsId(devices: ArrayList<String>) = answer { didReadImplantIcsId(mutableMapOf()) }
    fun measureImplantImpedances(devices: ArrayList<String>) = answer { didMeasureImplantImpedances(mutableMapOf()) }
    fun cancelImplantOperation() = answer { didCancelImplantOperation(mutableMapOf()) }
    fun readAutoonstate() {
        readObject(MOFeature.AUTO_ON, { MOAutoonstate(it?.get(0) == 1.toByte(), it == null) }) { didReadAutoonState(it) }
        answerOlder { didReadAutoonState(emptyMap()) }
    }
    fun writeAutoonstate(enabled: Boolean) {
        writeObject(MOFeature.AUTO_ON, byteArrayOf(if (enabled) 1 else 0), { MOAutoonstate(it?.get(0) == 1.toByte(), it == null) }) { didWriteAutoonState(it) }
        answerOlder { didWriteAutoonState(emptyMap()) }
    }
    fun readCountryCode() = readEach(MOFeature.COUNTRY_CODE, { access, device, done ->
        access.readSharedClientData(device.serialNr, { _, _ -> done(null) }) { done(it) }
    }, { data ->
        val code = data?.takeIf { it.size > COUNTRY_CODE_OFFSET + 1 && it[0] >= COUNTRY_CODE_VERSION }
            ?.copyOfRange(COUNTRY_CODE_OFFSET, COUNTRY_CODE_OFFSET + 2)?.toString(Charsets.US_ASCII)
        MOCountryCode(code.orEmpty(), code == null)
    }) { didReadCountryCode(it) }
    fun readHfpSupportWideBandSpeech() {
        readObject(MOFeature.HFP_WIDE_BAND, { MOHfpSupportWideBandSpeech(it?.get(0) == 1.toByte(), it == null) }) { didReadHfpSupportWideBandSpeech(it) }
        answerOlder { didReadHfpSupportWideBandSpeech(emptyMap()) }
    }
    fun writeHfpSupportWideBandSpeech(enabled: Boolean) {
        writeObject(MOFeature.HFP_WIDE_BAND, byteArrayOf(if (enabled) 1 else 0), { MOHfpSupportWideBandSpeech(it?.get(0) == 1.toByte(), it == null) }) {
            didWriteHfpSupportWideBandSpeech(it)
        }
        answerOlder { didWriteHfpSupportWideBandSpeech(emptyMap()) }
    }
    fun readDoubleTapControl() { answer { didReadDoubleTapControl(emptyMap()) }; answerOlder { didReadDoubleTapControl(emptyMap()) } }
    fun readCrosDoubleTapControl() = answer { didReadCrosDoubleTapControl(emptyMap()) }
    fun writeDoubleTapControl(controls: Map<String, MODoubleTapControl>) { answer { didWriteDoubleTapControl(emptyMap()) }; answerOlder { didWriteDoubleTapControl(emptyMap()) } }
    fun writeCrosDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteCrosDoubleTapControl(emptyMap()) }
    fun readTapSensitivity() { answer { didReadTapSensitivity(emptyMap()) }; answerOlder { didReadTapSensitivity(emptyMap()) } }
    fun writeTapSensitivity(sensitivities: Map<String, MOTapSensitivity>) { answer { didWriteTapSensitivity(emptyMap()) }; answerOlder { didWriteTapSensitivity(emptyMap()) } }
    /**
     * The older form reads each legacy device's RendezvousId object (16 bytes, given as a UUID; an id
     * of zeros is none, with hasError); the newer form has no such feature.
     */
    fun readRendezvousId() {
        answer { didReadRendezvousId(emptyMap()) }
        val targets = devices.filterIsInstance<com.galvemex.mobilecore.Device>()
        if (targets.isEmpty()) return answerOlder { didReadRendezvousId(emptyMap()) }
        val results = ConcurrentHashMap<String, MORendezvousId>()
        targets.forEach { device ->
            val request = com.galvemex.mobilecore.ObjectRequest(com.galvemex.mobilecore.ObjectId(DeviceObjectId.RENDEZVOUS_ID.value))
            device.readAsync(listOf(request), com.galvemex.mobilecore.ObjectAccessPriority.Background) { read ->
                val id = read.response.firstOrNull()?.content?.content
                    ?.takeIf { read.communicationFailureReason == null && it.size == 16 && it.any { b -> b != 0.toByte() } }
                    ?.let { java.nio.ByteBuffer.wrap(it).run { java.util.UUID(long, long).toString() } }
                results[device.descriptor.serialNumber] = MORendezvousId(id, id == null)
                if (results.size == targets.size) answerOlder { didReadRendezvousId(HashMap(results)) }
            }
        }
    }
    fun writeBootTimestamp() = answer { didWriteBootTimestamp(mutableMapOf()) }
    fun disableIBeaconUntilNextReboot() = answer { didDisableIBeaconUntilNextReboot(mutableMapOf()) }
}
