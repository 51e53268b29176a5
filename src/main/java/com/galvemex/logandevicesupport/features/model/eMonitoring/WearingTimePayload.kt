/*
 * Builds a single snapshot of a hearing device's logging and configuration data, then turns it
 * into JSON. `createWearingTimePayload` walks a list of raw `SamObjectResponse`s. It maps each
 * object id to the matching generated device object, decodes the bytes and converts the result
 * into an `Lds` model held in a local variable. Once the loop ends, those locals become one
 * `WearingTimePayload`. `addHiIdentificationToWearingTimePayload` or `createJson` later stamps
 * device identification onto that instance, and `createJson` encodes it with null fields left out.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingDeviceDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingEnableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsageDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotAdjustmentTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustmentsTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingProgressiveLevelUsageDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingScenarioModelToSlotTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingSpeechLocatorDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingStateDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUnlockUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTimeTableDeviceObject
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingAcclimatization
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingDevice
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingGhostAutomatUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotAdjustment
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingUser
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAcclimatizationV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAdjustments
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingBaseline
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomat
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV3
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatVoiceDetection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.toLds
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatVoiceDetectionV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingProgressiveLevelUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSlotAllocation
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSpeechLocator
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingState
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingTotalUsageTime
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUnlockUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUsageTime
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.utilities.getCurrentDateTimeWithZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class WearingTimePayload(
    @SerialName("CapturedOn")
    val capturedOn: String?,

    @SerialName("EndUserAdjustmentConfigTable")
    val endUserAdjustmentConfig: List<LdsEndUserAdjustmentConfig>?,

    @SerialName("ProgramInstanceKeyTable")
    val programInstanceKeys: List<LdsProgramInstanceKey>?,

    @SerialName("HdScenarioContextTable")
    val hdScenarioContexts: List<LdsHdScenarioContext>?,

    @SerialName("HdSituationClusterTable")
    val hdSituationClusters: List<LdsHdSituationCluster>?,

    @SerialName("HdSituationTable")
    val hdSituations: List<LdsHdSituation>?,

    @SerialName("Automates")
    val automates: List<LdsAutomat>?,

    @SerialName("AutomatClassToSituationMapping")
    val automatClassToSituationMapping: List<LdsClassifierClassToSituationMapping>?,

    @SerialName("GhostAutomatClassToProgramTypeMapping")
    val ghostAutomatClassToProgramTypeMapping: LdsClassifierClassToProgramTypeMapping?,

    @SerialName("DataLoggingEnable")
    val dataLoggingEnabled: Boolean?,

    @SerialName("DataLoggingUser")
    val dataLoggingUsers: LdsDataLoggingUser?,

    @SerialName("DataLoggingDevice")
    val dataLoggingDevice: Long?,

    @SerialName("DataLoggingSlotUsageTable")
    val dataLoggingSlotUsages: List<LdsDataLoggingSlotUsage>?,

    @SerialName("DataLoggingAcclimatization")
    val dataLoggingAcclimatization: Int?,

    @SerialName("DataLoggingGhostAutomatUsage")
    val dataLoggingGhostAutomatUsage: LdsDataLoggingGhostAutomatUsage?,

    @SerialName("DataLoggingSlotAdjustmentTable")
    val dataLoggingSlotAdjustmentTable: List<LdsDataLoggingSlotAdjustment>?,

    @SerialName("DataLoggingSlotCorrectionTable")
    val dataLoggingSlotCorrectionTable: List<LdsDataLoggingSlotCorrection>?,

    @SerialName("UsageLoggingState")
    val usageLoggingState: LdsUsageLoggingState?,

    @SerialName("UsageLoggingBaseline")
    val usageLoggingBaseline: LdsUsageLoggingBaseline?,

    @SerialName("UsageLoggingTotalUsageTime")
    val usageLoggingTotalUsageTime: Long?,

    @SerialName("UsageLoggingUsageTimeTable")
    val usageLoggingUsageTimes: List<LdsUsageLoggingUsageTime>?,

    @SerialName("UsageLoggingScenarioModelToSlotTable")
    val usageLoggingSlotAllocations: List<LdsUsageLoggingSlotAllocation>?,

    @SerialName("UsageLoggingAcclimatizationV2")
    val usageLoggingAcclimatizationV2: Double?,

    @SerialName("UsageLoggingAdjustmentsTable")
    val usageLoggingAdjustments: List<LdsUsageLoggingAdjustments>?,

    @SerialName("UsageLoggingCorrectionTable")
    val usageLoggingCorrections: List<LdsUsageLoggingCorrection>?,

    @SerialName("UsageLoggingGhostAutomat")
    val usageLoggingGhostAutomat: LdsUsageLoggingGhostAutomat?,

    @SerialName("UsageLoggingGhostAutomatV2")
    val usageLoggingGhostAutomatV2: LdsUsageLoggingGhostAutomatV2?,

    @SerialName("UsageLoggingGhostAutomatV3")
    val usageLoggingGhostAutomatV3: LdsUsageLoggingGhostAutomatV3?,

    @SerialName("UsageLoggingSpeechLocator")
    val usageLoggingSpeechLocator: LdsUsageLoggingSpeechLocator?,

    @SerialName("UsageLoggingGhostAutomatVoiceDetection")
    val usageLoggingVoiceDetection: LdsUsageLoggingGhostAutomatVoiceDetection?,

    @SerialName("UsageLoggingGhostAutomatVoiceDetectionV2")
    val usageLoggingVoiceDetectionV2: LdsUsageLoggingGhostAutomatVoiceDetectionV2?,

    @SerialName("UsageLoggingProgressiveLevelUsage")
    val usageLoggingProgressiveLevelUsage: LdsUsageLoggingProgressiveLevelUsage?,

    @SerialName("UsageLoggingUnlockUsageTable")
    val usageLoggingUnlockUsageTable: List<LdsUsageLoggingUnlockUsage>?,

    @SerialName("HiIdentification")
    var hiIdentification: HiIdentification? = null
) {
    // Stateless helpers: no field is shared between calls. Each method works only on its arguments
    // and on the payload instance it is handed.
    companion object {
        /**
         * Returns the JSON text for the payload, or null when the payload is null. Identification
         * is set on the payload first, so a caller does not have to call
         * `addHiIdentificationToWearingTimePayload` before this. Either way the value is replaced
         * with a fresh one built from `device`.
         */
        fun createJson(device: LDSDevice, wearingTimePayload: WearingTimePayload?): String? {
            // Writes into the caller's own instance, not a copy. After this call the passed
            // payload carries identification even if the returned string is dropped. The safe call
            // skips both the device lookup and the assignment when the payload is null.
            wearingTimePayload?.hiIdentification = HiIdentification.createFromDevice(device)
            // With `explicitNulls` set to false, null properties are left out of the output
            // instead of being written as JSON null. For example, a snapshot with no
            // `UsageLoggingGhostAutomatV3` response produces JSON with no such key at all. A new
            // `Json` configuration is built on every call.
            val json = Json { explicitNulls = false }
            // The lambda parameter shadows the method parameter of the same name. Inside the `let`
            // it is the non-null payload, so encoding only runs when there is something to encode.
            return wearingTimePayload?.let { wearingTimePayload -> json.encodeToString(WearingTimePayload.serializer(), wearingTimePayload) }
        }

        /**
         * Sets identification on the given payload and returns that same instance, or null when
         * given null. Unlike `createJson`, it does no encoding, so it can be used when the payload
         * object itself must travel on.
         */
        fun addHiIdentificationToWearingTimePayload(device: LDSDevice, wearingTimePayload: WearingTimePayload?): WearingTimePayload? {
            // Only the reference is copied, so the assignment below changes the caller's object.
            val wearingTime = wearingTimePayload
            return if (wearingTime != null) {
                wearingTime.hiIdentification = HiIdentification.createFromDevice(device)
                wearingTime
            } else {
                null
            }
        }

        /**
         * Turns raw device responses into one payload. Each response is decoded according to its
         * object id, and ids with no branch below are skipped. An empty list gives null. Any
         * non-empty list gives a payload, even if no response matched a known id, in which case
         * only `CapturedOn` is set. If two responses carry the same id, the later one in the list
         * wins, because each branch simply overwrites its variable. A failing decode or cast
         * throws out of the whole method, so no partial payload is returned.
         */
        fun createWearingTimePayload(responses: List<SamObjectResponse>): WearingTimePayload? {
            // return early if there is no data available
            if (responses.isEmpty()) {
                // Null here means no responses at all. It is different from a payload whose fields
                // are all null.
                return null
            }

            // The first three locals, and `usageLoggingAcclimatizationV2` below, hold whole
            // models. Only one property of each is copied into the payload at the end, so their
            // other fields are dropped.
            var dataLoggingDevice: LdsDataLoggingDevice? = null
            var dataLoggingAcclimatization: LdsDataLoggingAcclimatization? = null
            var usageLoggingTotalUsageTime: LdsUsageLoggingTotalUsageTime? = null
            // Every local starts as null and is assigned by exactly one `when` branch. A field
            // stays null in the result when its response never arrived.
            var endUserAdjustmentConfig: List<LdsEndUserAdjustmentConfig>? = null
            var programInstanceKeys: List<LdsProgramInstanceKey>? = null
            var hdScenarioContexts: List<LdsHdScenarioContext>? = null
            var hdSituationClusters: List<LdsHdSituationCluster>? = null
            var hdSituations: List<LdsHdSituation>? = null
            var automates: List<LdsAutomat>? = null
            var automatClassToSituationMapping: List<LdsClassifierClassToSituationMapping>? = null
            var ghostAutomatClassToProgramTypeMapping: LdsClassifierClassToProgramTypeMapping? = null
            // Kept as a plain `Boolean` read straight from the decoded content, with no converter
            // in between.
            var dataLoggingEnabled: Boolean? = null
            var dataLoggingUser: LdsDataLoggingUser? = null
            var usageLoggingAcclimatizationV2: LdsUsageLoggingAcclimatizationV2? = null
            var dataLoggingSlotUsages: List<LdsDataLoggingSlotUsage>? = null
            var dataLoggingGhostAutomatUsage: LdsDataLoggingGhostAutomatUsage? = null
            var dataLoggingSlotAdjustmentTable: List<LdsDataLoggingSlotAdjustment>? = null
            var dataLoggingSlotCorrectionTable: List<LdsDataLoggingSlotCorrection>? = null
            var usageLoggingState: LdsUsageLoggingState? = null
            var usageLoggingBaseline: LdsUsageLoggingBaseline? = null
            var usageLoggingUsageTimes: List<LdsUsageLoggingUsageTime>? = null
            var usageLoggingSlotAllocations: List<LdsUsageLoggingSlotAllocation>? = null
            var usageLoggingAdjustments: List<LdsUsageLoggingAdjustments>? = null
            var usageLoggingCorrections: List<LdsUsageLoggingCorrection>? = null
            var usageLoggingGhostAutomat: LdsUsageLoggingGhostAutomat? = null
            var usageLoggingGhostAutomatV2: LdsUsageLoggingGhostAutomatV2? = null
            var usageLoggingGhostAutomatV3: LdsUsageLoggingGhostAutomatV3? = null
            var usageLoggingSpeechLocator: LdsUsageLoggingSpeechLocator? = null
            var usageLoggingVoiceDetection: LdsUsageLoggingGhostAutomatVoiceDetection? = null
            var usageLoggingVoiceDetectionV2: LdsUsageLoggingGhostAutomatVoiceDetectionV2? = null
            var usageLoggingProgressiveLevelUsage: LdsUsageLoggingProgressiveLevelUsage? = null
            var usageLoggingUnlockUsageTable: List<LdsUsageLoggingUnlockUsage>? = null

            // Order matters only among responses sharing an id, since the last one processed
            // overwrites the earlier result.
            responses.forEach { response ->
                response.log()
                // Turns the payload into a typed array, which is the form passed to `deserialize`
                // below.
                val bytes = response.payload.toTypedArray()
                // No object context means no selector, and null is then passed to `deserialize`.
                // Otherwise the selector is built from the context's count.
                val elementSelector = response.objectContext?.let { context ->
                    ElementSelector(context.count)
                }
                // Resolves the raw id to the generated enum that picks both the decoder and the
                // branch below.
                val deviceObjectId = DeviceObjectId.createFrom(response.objectId)
                // In each branch, `deserialize` decodes the bytes and the `as` cast fixes the
                // expected generated type. If `deserialize` returned some other type, the cast
                // would throw a `ClassCastException` and abort the whole method.
                when (deviceObjectId) {
                    DeviceObjectId.DATA_LOGGING_ENABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingEnableDeviceObject
                        // Only `loggingEnabled` is kept from the decoded content.
                        dataLoggingEnabled = obj.content.loggingEnabled
                    }
                    DeviceObjectId.DATA_LOGGING_USER -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingUserDeviceObject
                        // Stored whole and written under the `DataLoggingUser` key.
                        dataLoggingUser = EMonitoringUtilities.toLdsDataLoggingUser(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_DEVICE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingDeviceDeviceObject
                        // Kept as the full model here. Only its `totalSecondsOfOperation` reaches
                        // the payload's `DataLoggingDevice` number.
                        dataLoggingDevice = EMonitoringUtilities.toLdsDataLoggingDevice(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingSlotUsageTableDeviceObject
                        // The converted list is stored as is, and the payload keeps this list's
                        // element order.
                        dataLoggingSlotUsages = EMonitoringUtilities.toLdsDataLoggingSlotUsages(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingAcclimatizationDeviceObject
                        // Only `automaticAcclimatizationHoursOfOperation` from this model survives
                        // into the payload's `DataLoggingAcclimatization` integer.
                        dataLoggingAcclimatization = EMonitoringUtilities.toLdsDataLoggingAcclimatization(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingGhostAutomatUsageDeviceObject
                        // Converted to a single model, not a list, matching the payload field's
                        // type.
                        dataLoggingGhostAutomatUsage = EMonitoringUtilities.toDataLoggingGhostAutomatUsage(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingSlotAdjustmentTableDeviceObject
                        // This table and the correction table below are separate lists with
                        // separate keys.
                        dataLoggingSlotAdjustmentTable = EMonitoringUtilities.toLdsDataLoggingSlotAdjustments(obj)
                    }
                    DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as DataLoggingSlotCorrectionTableDeviceObject
                        // Stored under `DataLoggingSlotCorrectionTable`.
                        dataLoggingSlotCorrectionTable = EMonitoringUtilities.toLdsDataLoggingSlotCorrections(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_STATE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingStateDeviceObject
                        // The state model is stored whole.
                        usageLoggingState = EMonitoringUtilities.toLdsUsageLoggingState(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_BASELINE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingBaselineDeviceObject
                        // The baseline model is stored whole.
                        usageLoggingBaseline = EMonitoringUtilities.toUsageLoggingBaseline(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingTotalUsageTimeDeviceObject
                        // Only `totalSecondsOfUsage` is copied out at the end, into the payload's
                        // `Long` field.
                        usageLoggingTotalUsageTime = EMonitoringUtilities.toLdsUsageLoggingTotalUsageTime(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingUsageTimeTableDeviceObject
                        // List stored under `UsageLoggingUsageTimeTable`.
                        usageLoggingUsageTimes = EMonitoringUtilities.toLdsUsageLoggingUsageTimes(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingScenarioModelToSlotTableDeviceObject
                        // Scenario-model-to-slot rows are held in the
                        // `usageLoggingSlotAllocations` variable. They are serialized back under
                        // the `UsageLoggingScenarioModelToSlotTable` key.
                        usageLoggingSlotAllocations = EMonitoringUtilities.toUsageLoggingScenarioModelToSlots(
                            obj
                        )
                    }
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingAcclimatizationV2DeviceObject
                        // Held as a model, but only its `inputGainOffsetScaling` value reaches the
                        // payload, as a `Double`.
                        usageLoggingAcclimatizationV2 = EMonitoringUtilities.toUsageLoggingAcclimatizationV2(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingAdjustmentsTableDeviceObject
                        // Adjustments list stored as converted.
                        usageLoggingAdjustments = EMonitoringUtilities.toLdsUsageLoggingAdjustments(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingCorrectionTableDeviceObject
                        // Corrections list stored as converted.
                        usageLoggingCorrections = EMonitoringUtilities.toLdsUsageLoggingCorrections(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingGhostAutomatDeviceObject
                        // The three ghost-automat versions each have their own id, variable and
                        // JSON key. All present versions appear side by side in the payload.
                        usageLoggingGhostAutomat = EMonitoringUtilities.toUsageLoggingGhostAutomat(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingGhostAutomatV2DeviceObject
                        // Stored under `UsageLoggingGhostAutomatV2`, independent of the V1 and V3
                        // results.
                        usageLoggingGhostAutomatV2 = EMonitoringUtilities.toUsageLoggingGhostAutomatV2(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingGhostAutomatV3DeviceObject
                        // Stored under `UsageLoggingGhostAutomatV3`.
                        usageLoggingGhostAutomatV3 = EMonitoringUtilities.toUsageLoggingGhostAutomatV3(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingSpeechLocatorDeviceObject
                        // The speech locator model is stored whole.
                        usageLoggingSpeechLocator = EMonitoringUtilities.toLdsUsageLoggingSpeechLocator(obj)
                    }
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingGhostAutomatVoiceDetectionDeviceObject
                        // Converted with the imported `toLds` extension on the decoded content,
                        // rather than through `EMonitoringUtilities` as most other branches do.
                        usageLoggingVoiceDetection = obj.content.toLds()
                    }
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject
                        // Same extension-based conversion as V1, applied to the V2 content type.
                        usageLoggingVoiceDetectionV2 = obj.content.toLds()
                    }
                    DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingProgressiveLevelUsageDeviceObject
                        // Progressive level usage model stored whole.
                        usageLoggingProgressiveLevelUsage = EMonitoringUtilities.toLdsUsageLoggingProgressiveLevelUsage(
                            obj
                        )
                    }
                    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as UsageLoggingUnlockUsageTableDeviceObject
                        // Unlock usage rows stored as a list under `UsageLoggingUnlockUsageTable`.
                        usageLoggingUnlockUsageTable = EMonitoringUtilities.toLdsUsageLoggingUnlockUsageTable(obj)
                    }
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as EndUserAdjustmentConfigTableDeviceObject
                        // Converted by `EndUserAdjustmentConfig.toLds`, which is passed the
                        // decoded content rather than the whole device object.
                        endUserAdjustmentConfig = EndUserAdjustmentConfig.toLds(obj.content)
                    }
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as ProgramInstanceKeyTableDeviceObject
                        // Program instance keys list, stored under `ProgramInstanceKeyTable`.
                        programInstanceKeys = EMonitoringUtilities.toProgramInstanceKeys(obj)
                    }
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as HdScenarioContextTableDeviceObject
                        // The three HD tables (scenario context, situation, situation cluster) are
                        // decoded independently. Each can be present or null regardless of the
                        // others.
                        hdScenarioContexts = EMonitoringUtilities.toHdScenarioContexts(obj)
                    }
                    DeviceObjectId.HD_SITUATION_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as HdSituationTableDeviceObject
                        // HD situations list.
                        hdSituations = EMonitoringUtilities.toHdSituations(obj)
                    }
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as HdSituationClusterTableDeviceObject
                        // HD situation clusters list.
                        hdSituationClusters = EMonitoringUtilities.toHdSituationClusters(obj)
                    }
                    DeviceObjectId.AUTOMATES -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as AutomatesDeviceObject
                        // Automat list, stored under the `Automates` key.
                        automates = EMonitoringUtilities.toAutomates(obj)
                    }
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as AutomatClassToSituationMappingDeviceObject
                        // Automat class-to-situation rows, stored as a list.
                        automatClassToSituationMapping = EMonitoringUtilities.toAutomatClassToSituationMappings(obj)
                    }
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> {
                        val obj = deviceObjectId.deserialize(bytes, elementSelector) as GhostAutomatClassToProgramTypeMappingDeviceObject
                        // Unlike the situation mapping above, this converts to one mapping model,
                        // not a list.
                        ghostAutomatClassToProgramTypeMapping = EMonitoringUtilities.toGhostAutomatClassToProgramTypeMapping(obj)
                    }
                    else -> {
                        // nothing to do here
                    }
                }
            }

            // `CapturedOn` is stamped when the payload is assembled, after every response has been
            // decoded, not when any response was read. `hiIdentification` is left at its default
            // of null until `createJson` or `addHiIdentificationToWearingTimePayload` fills it.
            // Each of the four unwrapped values becomes null when its model is null. For example,
            // if no total-usage-time response arrived, `UsageLoggingTotalUsageTime` is null and is
            // then left out of the JSON.
            return WearingTimePayload(
                capturedOn = getCurrentDateTimeWithZone(),
                endUserAdjustmentConfig = endUserAdjustmentConfig,
                programInstanceKeys = programInstanceKeys,
                hdScenarioContexts = hdScenarioContexts,
                hdSituationClusters = hdSituationClusters,
                hdSituations = hdSituations,
                automates = automates,
                automatClassToSituationMapping = automatClassToSituationMapping,
                ghostAutomatClassToProgramTypeMapping = ghostAutomatClassToProgramTypeMapping,
                dataLoggingEnabled = dataLoggingEnabled,
                dataLoggingUsers = dataLoggingUser,
                dataLoggingDevice = dataLoggingDevice?.totalSecondsOfOperation,
                dataLoggingSlotUsages = dataLoggingSlotUsages,
                dataLoggingAcclimatization = dataLoggingAcclimatization?.automaticAcclimatizationHoursOfOperation,
                dataLoggingGhostAutomatUsage = dataLoggingGhostAutomatUsage,
                dataLoggingSlotAdjustmentTable = dataLoggingSlotAdjustmentTable,
                dataLoggingSlotCorrectionTable = dataLoggingSlotCorrectionTable,
                usageLoggingState = usageLoggingState,
                usageLoggingBaseline = usageLoggingBaseline,
                usageLoggingTotalUsageTime = usageLoggingTotalUsageTime?.totalSecondsOfUsage,
                usageLoggingUsageTimes = usageLoggingUsageTimes,
                usageLoggingSlotAllocations = usageLoggingSlotAllocations,
                usageLoggingAcclimatizationV2 = usageLoggingAcclimatizationV2?.inputGainOffsetScaling,
                usageLoggingAdjustments = usageLoggingAdjustments,
                usageLoggingCorrections = usageLoggingCorrections,
                usageLoggingGhostAutomat = usageLoggingGhostAutomat,
                usageLoggingGhostAutomatV2 = usageLoggingGhostAutomatV2,
                usageLoggingGhostAutomatV3 = usageLoggingGhostAutomatV3,
                usageLoggingSpeechLocator = usageLoggingSpeechLocator,
                usageLoggingVoiceDetection = usageLoggingVoiceDetection,
                usageLoggingVoiceDetectionV2 = usageLoggingVoiceDetectionV2,
                usageLoggingProgressiveLevelUsage = usageLoggingProgressiveLevelUsage,
                usageLoggingUnlockUsageTable = usageLoggingUnlockUsageTable
            )
        }
    }
}
