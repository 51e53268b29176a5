/*
 * Turns lists of hearing-device health readings, and an optional user health profile, into
 * datalake schema model objects and JSON strings. Each typed map method fills a table model with
 * the device's contextId, the given capture time and a fixed schema id. It hands the list
 * conversion to DataLoggingMapper. Each AsString variant calls its typed counterpart and passes
 * the result to the private encodeToString, which wraps the model under its own schema id and
 * serializes it with the shared Serializer JSON instance. The class has no fields, so its methods
 * can be called in any order and repeatedly.
 */
package com.galvemex.health.datalogging

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.profile.HealthProfile

import java.math.BigDecimal
import java.time.OffsetDateTime

import kotlinx.serialization.encodeToString

/**
 * Holds no state, so every result depends only on the arguments of that call.
 */
internal class SchemaMapper {

    /* Charging Period */

    fun mapChargingPeriodsPayload(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        chargingPeriods: List<HCChargingPeriod>
    ): SchemasMobileSdkHealthChargingPeriodTimeTable100 {
        // contextId, captureDate and the schema id go into the model unchanged. Only the period
        // list passes through DataLoggingMapper, which is the one call here that takes the named
        // argument hcChargingPeriod.
        return SchemasMobileSdkHealthChargingPeriodTimeTable100(
            hearingDeviceContextId = hcDevice.contextId,
            readOutDateTime = captureDate,
            chargingPeriodTimeTable = DataLoggingMapper.toDataLoggingChargingPeriods(
                hcChargingPeriod = chargingPeriods
            ),
            schemaId = SchemasMobileSdkHealthChargingPeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0
        )
    }

    /**
     * Returns JSON for the same inputs as mapChargingPeriodsPayload. The output is an object with
     * one key, the model's schema id string, whose value is an array holding only this payload.
     */
    fun mapChargingPeriodsPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        chargingPeriods: List<HCChargingPeriod>
    ): String {
        // Building the typed model first lets the wrapper key be read from the model's own
        // schemaId. The key and the embedded schema id therefore cannot drift apart.
        val payload = mapChargingPeriodsPayload(hcDevice, captureDate, chargingPeriods)

        // Arguments are positional here: the item first, then the id string. T is inferred as the
        // charging table type, which the reified encoder needs in order to pick a serializer.
        return encodeToString(
            payload,
            payload.schemaId.value
        )
    }

    /* Usage Period */

    fun mapUsagePeriodsTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTime>,
    ): SchemasMobileSdkHealthUsagePeriodTimeTable100 {
        // Usage period times become the usagePeriodTimeTable field. The readout time is the
        // caller's captureDate, not a time taken here.
        return SchemasMobileSdkHealthUsagePeriodTimeTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            usagePeriodTimeTable = DataLoggingMapper.toDataLoggingUsagePeriodsTime(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthUsagePeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash1Period0Period0,
        )
    }

    /**
     * Boot-time entries go into the Unix-time-of-boot table model with their own schema id
     * constant. If that constant changes, the JSON wrapper key changes with it.
     */
    fun mapUsagePeriodsTimeOfBootPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTimeOfBoot>,
    ): SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100 {
        // DataLoggingMapper converts the boot-time list. Device id and readout time are filled the
        // same way as in the other usage period payloads.
        return SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            usagePeriodUnixTimeOfBootTable = DataLoggingMapper.toDataLoggingUsagePeriodsTimeOfBoot(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period0Period0,
        )
    }

    /**
     * Double-tap statistics get their own table model and schema id. They are separate from the
     * usage period time table even though both take the same device and capture date.
     */
    fun mapUsagePeriodsDoubleTapStatsPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsDoubleTapStats>,
    ): SchemasMobileSdkHealthUsagePeriodDoubleTapTable100 {
        // Only the list conversion differs from the sibling methods. It uses
        // toDataLoggingUsagePeriodsDoubleTapStats.
        return SchemasMobileSdkHealthUsagePeriodDoubleTapTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            usagePeriodDoubleTapTable = DataLoggingMapper.toDataLoggingUsagePeriodsDoubleTapStats(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthUsagePeriodDoubleTapTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period0Period0,
        )
    }

    /**
     * Exercise minutes map into their own table type. The input element type is
     * HCUsagePeriodExerciseMinutes, singular, unlike the other usage period inputs.
     */
    fun mapUsagePeriodsExerciseMinutesPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodExerciseMinutes>,
    ): SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100 {
        // The list is converted by toDataLoggingUsagePeriodsExerciseMinutes and stored in
        // usagePeriodExerciseMinutesTable.
        return SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            usagePeriodExerciseMinutesTable = DataLoggingMapper.toDataLoggingUsagePeriodsExerciseMinutes(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period0Period0,
        )
    }

    /**
     * The usage period AsString methods name their device parameter hcDevice, while the interval
     * logging ones use device. Callers using named arguments must match each one.
     */
    fun mapUsagePeriodsTimePayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTime>
    ): String {
        // The typed builder is reused, so the string form always carries the same fields as the
        // object form.
        val schemaPayload = mapUsagePeriodsTimePayload(
            device = hcDevice,
            captureDate = captureDate,
            payload = payload,
        )

        // The schema id comes from the built model, giving JSON of the form {"<schema
        // id>":[<model>]}.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the time-of-boot payload. It has the same single-key wrapper shape as the
     * other AsString methods.
     */
    fun mapUsagePeriodsTimeOfBootPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTimeOfBoot>
    ): String {
        // The hcDevice parameter is passed on as device to the typed builder.
        val schemaPayload = mapUsagePeriodsTimeOfBootPayload(
            device = hcDevice,
            captureDate = captureDate,
            payload = payload,
        )

        // The wrapper key is the time-of-boot schema id read back from the model.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the double-tap statistics payload.
     */
    fun mapUsagePeriodsDoubleTapStatsPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsDoubleTapStats>
    ): String {
        // Builds the double-tap table model before encoding.
        val schemaPayload = mapUsagePeriodsDoubleTapStatsPayload(
            device = hcDevice,
            captureDate = captureDate,
            payload = payload,
        )

        // Encodes the model nested in a one-element list under its schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the exercise-minutes payload. The inputs are the same as its typed
     * counterpart.
     */
    fun mapUsagePeriodsExerciseMinutesPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodExerciseMinutes>
    ): String {
        // Builds the exercise-minutes model first so its schemaId is available as the key.
        val schemaPayload = mapUsagePeriodsExerciseMinutesPayload(
            device = hcDevice,
            captureDate = captureDate,
            payload = payload,
        )

        // The reified T here is the exercise-minutes table type, inferred from schemaPayload.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /* Interval Logging */

    fun mapIntervalLoggingTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingTime>,
    ): SchemasMobileSdkHealthIntervalLoggingTimeTable100 {
        // Interval times go into intervalLoggingTimeTable through toDataLoggingIntervalTimes. The
        // other interval builders follow this same shape with a different model and converter.
        return SchemasMobileSdkHealthIntervalLoggingTimeTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingTimeTable = DataLoggingMapper.toDataLoggingIntervalTimes(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingTimeTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash1Period0Period0,
        )
    }

    /**
     * Step counts map into the step count table model.
     */
    fun mapIntervalLoggingStepCountPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingStepCount>,
    ): SchemasMobileSdkHealthIntervalLoggingStepCountTable100 {
        // The list conversion is delegated to toDataLoggingSteps. An empty list is passed through
        // to it as is.
        return SchemasMobileSdkHealthIntervalLoggingStepCountTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingStepCountTable = DataLoggingMapper.toDataLoggingSteps(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingStepCountTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period0Period0,
        )
    }

    /**
     * Walking distances map into their own table. It is separate from running distance, which has
     * its own schema id.
     */
    fun mapIntervalLoggingWalkingDistancePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingWalkingDistance>,
    ): SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100 {
        // Uses toDataLoggingWalkingDistances for the list and the walking-distance schema id
        // constant.
        return SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingWalkingDistanceTable = DataLoggingMapper.toDataLoggingWalkingDistances(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash1Period0Period0,
        )
    }

    /**
     * Running distances map into the running-distance table model.
     */
    fun mapIntervalLoggingRunningDistancePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingRunningDistance>,
    ): SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100 {
        // The converter is toDataLoggingRunningDistances. Device id and capture date are copied
        // unchanged.
        return SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingRunningDistanceTable = DataLoggingMapper.toDataLoggingRunningDistances(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period0Period0,
        )
    }

    /**
     * Streaming time entries map into the streaming time table model.
     */
    fun mapIntervalLoggingStreamingTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingStreamingTime>,
    ): SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100 {
        // The list is converted by toDataLoggingStreamingTimes.
        return SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingStreamingTimeTable = DataLoggingMapper.toDataLoggingStreamingTimes(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period0Period0,
        )
    }

    /**
     * Activity time entries map into the activity time table model.
     */
    fun mapIntervalLoggingActivityTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingActivityTime>,
    ): SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100 {
        // The list conversion uses toDataLoggingActivityTimes.
        return SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingActivityTimeTable = DataLoggingMapper.toDataLoggingActivityTimes(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period0Period0,
        )
    }

    /**
     * Ambient time input goes into the ambient classification table model. The method name and the
     * model name differ, so search by model type when tracing the output.
     */
    fun mapIntervalLoggingAmbientTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingAmbientTime>,
    ): SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100 {
        // toDataLoggingAmbientTimes fills intervalLoggingAmbientClassificationTable.
        return SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingAmbientClassificationTable = DataLoggingMapper.toDataLoggingAmbientTimes(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period0Period0,
        )
    }

    /**
     * Energy entries go into the energy expenditure table model.
     */
    fun mapIntervalLoggingEnergyPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingEnergy>,
    ): SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100 {
        // toDataLoggingEnergies fills intervalLoggingEnergyExpenditureTable.
        return SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            intervalLoggingEnergyExpenditureTable = DataLoggingMapper.toDataLoggingEnergies(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period0Period0,
        )
    }

    /**
     * String form of the interval time payload. Here the device parameter is named device, not
     * hcDevice.
     */
    fun mapIntervalLoggingTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingTime>,
    ): String {
        // Reuses the typed builder so both forms stay in step.
        val schemaPayload = mapIntervalLoggingTimePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // The wrapper key is the interval logging time schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the step count payload.
     */
    fun mapIntervalLoggingStepCountPayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingStepCount>,
    ): String {
        // Builds the step count model before encoding.
        val schemaPayload = mapIntervalLoggingStepCountPayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Produces {"<schema id>":[<model>]} for the step count table.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the walking distance payload.
     */
    fun mapIntervalLoggingWalkingDistancePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingWalkingDistance>,
    ): String {
        // Builds the walking distance model first.
        val schemaPayload = mapIntervalLoggingWalkingDistancePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the walking distance schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the running distance payload.
     */
    fun mapIntervalLoggingRunningDistancePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingRunningDistance>,
    ): String {
        // Builds the running distance model first.
        val schemaPayload = mapIntervalLoggingRunningDistancePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the running distance schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the streaming time payload.
     */
    fun mapIntervalLoggingStreamingTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingStreamingTime>,
    ): String {
        // Builds the streaming time model first.
        val schemaPayload = mapIntervalLoggingStreamingTimePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the streaming time schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the activity time payload.
     */
    fun mapIntervalLoggingActivityTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingActivityTime>,
    ): String {
        // Builds the activity time model first.
        val schemaPayload = mapIntervalLoggingActivityTimePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the activity time schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the ambient payload. The key is the ambient classification schema id.
     */
    fun mapIntervalLoggingAmbientTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingAmbientTime>,
    ): String {
        // Builds the ambient classification model first.
        val schemaPayload = mapIntervalLoggingAmbientTimePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // T is the ambient classification table type, which selects its serializer.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * String form of the energy payload.
     */
    fun mapIntervalLoggingEnergyPayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingEnergy>,
    ): String {
        // Builds the energy expenditure model first.
        val schemaPayload = mapIntervalLoggingEnergyPayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the energy expenditure schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /* Heart Rate And Temperature */

    fun mapHeartRatePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCHeartRate>,
    ): SchemasMobileSdkHealthHeartRateMeasurementsTable100 {
        // Heart rate readings map into the heart rate measurements table through
        // toDataLoggingHeartRate.
        return SchemasMobileSdkHealthHeartRateMeasurementsTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            heartRateMeasurementsTable = DataLoggingMapper.toDataLoggingHeartRate(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthHeartRateMeasurementsTable100.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash1Period0Period0,
        )
    }

    /**
     * String form of the heart rate payload.
     */
    fun mapHeartRatePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCHeartRate>,
    ): String {
        // Builds the heart rate model first.
        val schemaPayload = mapHeartRatePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the heart rate measurements schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * Temperature readings go into the heart rate measurements temperature table. This is a
     * separate model and schema id from the heart rate table.
     */
    fun mapTemperaturePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCTemperature>,
    ): SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100 {
        // toDataLoggingTemperature fills heartRateMeasurementsTemperatureTable.
        return SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100(
            hearingDeviceContextId = device.contextId,
            readOutDateTime = captureDate,
            heartRateMeasurementsTemperatureTable = DataLoggingMapper.toDataLoggingTemperature(
                items = payload,
            ),
            schemaId = SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period0Period0,
        )
    }

    /**
     * String form of the temperature payload.
     */
    fun mapTemperaturePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCTemperature>,
    ): String {
        // Builds the temperature model first.
        val schemaPayload = mapTemperaturePayload(
            device = device,
            captureDate = captureDate,
            payload = payload,
        )

        // Encoded under the temperature table schema id.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /* Health Profile */
    fun mapHealthProfileAsString(
        device: HCHealthDevice,
        healthProfile: HealthProfile?,
    ): String? {
        // A missing profile ends the call with null before any model is built. Callers get no JSON
        // at all, rather than an empty wrapper, and must handle the null.
        if (healthProfile == null) return null

        // From here healthProfile is smart-cast to non-null, which the object builder requires.
        val schemaPayload = mapHealthProfileAsObject(
            device = device,
            healthProfile = healthProfile,
        )

        // Encoded like the readings, as a one-key object whose value is a one-element array.
        return encodeToString(
            item = schemaPayload,
            schemaId = schemaPayload.schemaId.value
        )
    }

    /**
     * Unlike the reading payloads, this model takes contextId instead of hearingDeviceContextId.
     * It has no readout time, and it uses the user information schema id rather than a health one.
     */
    fun mapHealthProfileAsObject(
        device: HCHealthDevice,
        healthProfile: HealthProfile,
    ): SchemasMobileSdkUserInformation010 {
        // Weight and height are converted with BigDecimal.valueOf. Gender goes through the
        // toDataLoggingGender extension. Age is copied as is.
        return SchemasMobileSdkUserInformation010(
            contextId = device.contextId,
            age = healthProfile.age,
            weight = BigDecimal.valueOf(healthProfile.weight),
            height = BigDecimal.valueOf(healthProfile.height),
            gender = healthProfile.gender.toDataLoggingGender(),
            schemaId = SchemasMobileSdkUserInformation010.SchemaId.MobileSdkSlashUserInformationSlash0Period1Period0,
        )
    }

    /**
     * Being inline with a reified T lets kotlinx encodeToString resolve a serializer for
     * MutableMap<String, List<T>> at each call site. A plain generic T could not be serialized
     * this way.
     */
    private inline fun <reified T> encodeToString(item: T, schemaId: String): String {
        // The model is wrapped first, then serialized. For example, schema id "s" and model m
        // yield the JSON {"s":[m]}.
        return Serializer.kotlinxSerializationJson
            .encodeToString(transformToWriteFormat(item, schemaId))
    }

    /**
     * Use like this:
     *
     * ```
     * val schemaPayload = /*...*/
     * val schemaId = /*...*/
     * val encoded = transformToWriteFormat(item = schemaPayload, schemaId)
     * Serializer.kotlinxSerializationJson.encodeToString(encoded)
     * ```
     */
    private fun <T> transformToWriteFormat(item: T, schemaId: String) =
        mutableMapOf(schemaId to listOf(item))
}
