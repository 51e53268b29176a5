/*
 * Converts health logs between their persisted form (PersistedHealthData, PersistedHealthLog) and
 * the domain form (HealthData, HealthRecords), in both directions. Reading runs top-down:
 * toHealthData takes each of the eight metric logs and passes it to its per-metric log mapper.
 * That mapper maps the log's items in order, and each item mapper converts the value with
 * toHealthValueInternal and the context through the shared interval, reconstructed-time and
 * device-info helpers. Writing mirrors this path through toPersistedHealthData, the *Persisted log
 * and item mappers and the persisted-context helpers. The two directions differ: reading drops
 * logs whose FitnessMetricCategory is not available, while writing keeps every non-null log.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.health.PersistedHealthData
import app.ixsaria.data.models.health.PersistedHealthLog
import app.ixsaria.data.models.health.PersistedHealthValue
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.logs.HealthValue

// Common helper mappers

fun PersistedHealthLog.Interval.toIntervalInternal(): HealthRecords.Interval {
    // The arguments are positional, so bootCycleId, startTimeSinceBoot and duration must stay in
    // the order of the HealthRecords.Interval constructor parameters, unlike the named arguments
    // used in toIntervalPersisted.
    return HealthRecords.Interval(bootCycleId, startTimeSinceBoot, duration)
}

fun PersistedHealthLog.ReconstructedTime.toReconstructedTimeInternal(): HealthRecords.ReconstructedTime {
    // Passed positionally, so minStart, maxEnd and accuracy must keep the order of the
    // HealthRecords.ReconstructedTime constructor parameters.
    return HealthRecords.ReconstructedTime(minStart, maxEnd, accuracy)
}

fun PersistedHealthLog.HiShortDeviceInfo.toHiShortDeviceInfoInternal(): HiShortDeviceInfo {
    // Builds the domain HiShortDeviceInfo, a top-level domain model rather than a HealthRecords
    // member, from the three persisted fields passed positionally.
    return HiShortDeviceInfo(isEarPhone, serialNumber, hiSide)
}

fun PersistedHealthLog.DeviceLogItemContext.toDeviceLogItemContextInternal(): HealthRecords.DeviceLogItemContext {
    // Composes the three helpers above, and only sequenceNumber is copied directly; every metric's
    // item mapper on the read side goes through this one context converter.
    return HealthRecords.DeviceLogItemContext(
        interval.toIntervalInternal(),
        reconstructedTime.toReconstructedTimeInternal(),
        sequenceNumber,
        deviceInfo.toHiShortDeviceInfoInternal()
    )
}

// mappers for usage time

fun PersistedHealthLog.Item<PersistedHealthValue.UsageTime>.toInternalUsageTimeItem(): HealthRecords.HealthRecord<HealthValue.UsageTime> {
    // Every read-side item mapper has this shape: the value goes through the toHealthValueInternal
    // overload picked by its static persisted type, and the context through the shared helper, so
    // a new metric needs such an overload plus an item and log mapper pair like these.
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.UsageTime>.toUsageTimeHealthLogInternal(): HealthRecords<HealthValue.UsageTime> {
    // map keeps the item order one to one and turns an empty items list into empty records, not
    // null.
    return HealthRecords(
        items.map { it.toInternalUsageTimeItem() }
    )
}

// mappers for step count

fun PersistedHealthLog.Item<PersistedHealthValue.StepCount>.toInternalStepCountItem(): HealthRecords.HealthRecord<HealthValue.StepCount> {
    // Step count is only read when DAILY_STEPS is available; this mapper itself does no check.
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.StepCount>.toStepCountHealthLogInternal(): HealthRecords<HealthValue.StepCount> {
    // Same per-item mapping as usage time, with the records argument passed by name.
    return HealthRecords(
        records = items.map { it.toInternalStepCountItem() }
    )
}

// mappers for distance

fun PersistedHealthLog.Item<PersistedHealthValue.Distance>.toInternalDistanceItem(): HealthRecords.HealthRecord<HealthValue.Distance> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.Distance>.toDistanceHealthLogInternal(): HealthRecords<HealthValue.Distance> {
    // Distance has no category of its own and is gated by DAILY_STEPS in toHealthData.
    return HealthRecords(
        records = items.map { it.toInternalDistanceItem() }
    )
}

// mappers for ambient time

fun PersistedHealthLog.Item<PersistedHealthValue.AmbientTime>.toInternalAmbientTimeItem(): HealthRecords.HealthRecord<HealthValue.AmbientTime> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.AmbientTime>.toAmbientTimeHealthLogInternal(): HealthRecords<HealthValue.AmbientTime> {
    // Ambient time shares the WEARING_TIME gate with usage time and streaming time.
    return HealthRecords(
        records = items.map { it.toInternalAmbientTimeItem() }
    )
}

// mappers for activity level time

fun PersistedHealthLog.Item<PersistedHealthValue.ActivityLevelTime>.toInternalActivityLevelTimeItem(): HealthRecords.HealthRecord<HealthValue.ActivityLevelTime> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.ActivityLevelTime>.toActivityLevelTimeHealthLogInternal(): HealthRecords<HealthValue.ActivityLevelTime> {
    // Activity level time is read only when DAILY_STEPS is available.
    return HealthRecords(
        records = items.map { it.toInternalActivityLevelTimeItem() }
    )
}

// mappers for energy

fun PersistedHealthLog.Item<PersistedHealthValue.Energy>.toInternalEnergyItem(): HealthRecords.HealthRecord<HealthValue.Energy> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.Energy>.toEnergyHealthLogInternal(): HealthRecords<HealthValue.Energy> {
    // Energy is the only log gated by CALORIES.
    return HealthRecords(
        records = items.map { it.toInternalEnergyItem() }
    )
}

// mappers for streaming time

fun PersistedHealthLog.Item<PersistedHealthValue.StreamingTime>.toInternalStreamingTimeItem(): HealthRecords.HealthRecord<HealthValue.StreamingTime> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.StreamingTime>.toStreamingTimeLogInternal(): HealthRecords<HealthValue.StreamingTime> {
    // Streaming time falls under WEARING_TIME when reading.
    return HealthRecords(
        records = items.map { it.toInternalStreamingTimeItem() }
    )
}

// mappers for heart rate

fun PersistedHealthLog.Item<PersistedHealthValue.HeartRate>.toInternalHeartRateItem(): HealthRecords.HealthRecord<HealthValue.HeartRate> {
    return HealthRecords.HealthRecord(
        value = value.toHealthValueInternal(),
        context = context.toDeviceLogItemContextInternal()
    )
}

internal fun PersistedHealthLog<PersistedHealthValue.HeartRate>.toHeartRateHealthLogInternal(): HealthRecords<HealthValue.HeartRate> {
    // Heart rate is the only log gated by HEART_RATE.
    return HealthRecords(
        records = items.map { it.toInternalHeartRateItem() }
    )
}

// Responsible for converting between domain and persisted representations of health data.

// Logs of metric categories that aren't available are dropped.
internal fun PersistedHealthData.toHealthData(): HealthData {
    // Because of the safe call before it, takeIf runs only for a non-null log, so isAvailable is
    // read at mapping time and only for logs that exist; a false result nulls the field. Example:
    // with HEART_RATE unavailable, a stored heartRate log of 5 items maps to heartRate = null,
    // while the other seven fields are unaffected. WEARING_TIME covers usageTime, ambientTime and
    // streamingTime, and DAILY_STEPS covers stepCount, distance and activityLevelTime.
    return HealthData(
        usageTime = usageTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }
            ?.toUsageTimeHealthLogInternal(),
        heartRate = heartRate?.takeIf { FitnessMetricCategory.HEART_RATE.isAvailable }
            ?.toHeartRateHealthLogInternal(),
        stepCount = stepCount?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }
            ?.toStepCountHealthLogInternal(),
        distance = distance?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }
            ?.toDistanceHealthLogInternal(),
        ambientTime = ambientTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }
            ?.toAmbientTimeHealthLogInternal(),
        activityLevelTime = activityLevelTime?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }
            ?.toActivityLevelTimeHealthLogInternal(),
        energy = energy?.takeIf { FitnessMetricCategory.CALORIES.isAvailable }
            ?.toEnergyHealthLogInternal(),
        streamingTime = streamingTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }
            ?.toStreamingTimeLogInternal()
    )
}

/**
 * Writes each non-null log with no availability check, so a log that the read side would drop is
 * still stored when the domain object carries it; a null domain log stays null.
 */
internal fun HealthData.toPersistedHealthData(): PersistedHealthData {
    // These arguments are positional and follow the PersistedHealthData constructor order: usage
    // time, heart rate, step count, distance, ambient time, activity level time, energy, streaming
    // time.
    return PersistedHealthData(
        usageTime?.toUsageTimeHealthLogPersisted(),
        heartRate?.toHeartRateHealthLogPersisted(),
        stepCount?.toStepCountHealthLogPersisted(),
        distance?.toDistanceHealthLogPersisted(),
        ambientTime?.toAmbientTimeHealthLogPersisted(),
        activityLevelTime?.toActivityLevelTimeHealthLogPersisted(),
        energy?.toEnergyHealthLogPersisted(),
        streamingTime?.toStreamingTimeLogPersisted()
    )
}

internal fun HealthRecords<HealthValue.UsageTime>.toUsageTimeHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.UsageTime> {
    // Each record becomes one persisted item in the same order, and an empty record list gives an
    // empty log rather than null.
    return PersistedHealthLog(
        records.map { item -> item.toPersistedUsageTimeItem() }
    )
}

internal fun HealthRecords<HealthValue.HeartRate>.toHeartRateHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.HeartRate> {
    return PersistedHealthLog(
        records.map { item -> item.toPersistedHeartRateItem() }
    )
}

internal fun HealthRecords<HealthValue.StepCount>.toStepCountHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.StepCount> {
    return PersistedHealthLog(
        records.map { item -> item.toPersistedStepCountItem() }
    )
}

internal fun HealthRecords<HealthValue.Distance>.toDistanceHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.Distance> {
    // Written regardless of DAILY_STEPS, even though reading distance back depends on it.
    return PersistedHealthLog(
        records.map { item -> item.toPersistedDistanceItem() }
    )
}

internal fun HealthRecords<HealthValue.AmbientTime>.toAmbientTimeHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.AmbientTime> {
    return PersistedHealthLog(
        records.map { item -> item.toPersistedAmbientTimeItem() }
    )
}

internal fun HealthRecords<HealthValue.ActivityLevelTime>.toActivityLevelTimeHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.ActivityLevelTime> {
    return PersistedHealthLog(
        records.map { item -> item.toPersistedActivityLevelTimeItem() }
    )
}

internal fun HealthRecords<HealthValue.Energy>.toEnergyHealthLogPersisted(): PersistedHealthLog<PersistedHealthValue.Energy> {
    // Written regardless of CALORIES; the read side drops this log again when that category is
    // unavailable.
    return PersistedHealthLog(
        records.map { item -> item.toPersistedEnergyItem() }
    )
}

internal fun HealthRecords<HealthValue.StreamingTime>.toStreamingTimeLogPersisted(): PersistedHealthLog<PersistedHealthValue.StreamingTime> {
    return PersistedHealthLog(
        records.map { item -> item.toPersistedStreamingTimeItem() }
    )
}

// Usage time mappers

fun HealthRecords.HealthRecord<HealthValue.UsageTime>.toPersistedUsageTimeItem(): PersistedHealthLog.Item<PersistedHealthValue.UsageTime> {
    // The value goes through the toHealthValuePersisted overload for UsageTime, and the context
    // through toDeviceLogItemContextPersisted, the same helper that every write-side item mapper
    // below uses.
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Step count mappers

fun HealthRecords.HealthRecord<HealthValue.StepCount>.toPersistedStepCountItem(): PersistedHealthLog.Item<PersistedHealthValue.StepCount> {
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Distance mappers

fun HealthRecords.HealthRecord<HealthValue.Distance>.toPersistedDistanceItem(): PersistedHealthLog.Item<PersistedHealthValue.Distance> {
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Ambient time mappers

fun HealthRecords.HealthRecord<HealthValue.AmbientTime>.toPersistedAmbientTimeItem(): PersistedHealthLog.Item<PersistedHealthValue.AmbientTime> {
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Activity level time mappers

fun HealthRecords.HealthRecord<HealthValue.ActivityLevelTime>.toPersistedActivityLevelTimeItem(): PersistedHealthLog.Item<PersistedHealthValue.ActivityLevelTime> {
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Energy mappers

fun HealthRecords.HealthRecord<HealthValue.Energy>.toPersistedEnergyItem(): PersistedHealthLog.Item<PersistedHealthValue.Energy> {
    // Same shape as the other write-side item mappers; only the value overload differs by metric.
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Streaming time mappers

fun HealthRecords.HealthRecord<HealthValue.StreamingTime>.toPersistedStreamingTimeItem(): PersistedHealthLog.Item<PersistedHealthValue.StreamingTime> {
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Heart rate mappers

fun HealthRecords.HealthRecord<HealthValue.HeartRate>.toPersistedHeartRateItem(): PersistedHealthLog.Item<PersistedHealthValue.HeartRate> {
    // Heart rate items are written unchanged in shape, whatever HEART_RATE availability is.
    return PersistedHealthLog.Item(
        value = this.value.toHealthValuePersisted(),
        context = this.context.toDeviceLogItemContextPersisted()
    )
}

// Common helper mappers

fun HealthRecords.DeviceLogItemContext.toDeviceLogItemContextPersisted(): PersistedHealthLog.DeviceLogItemContext {
    // Reverses toDeviceLogItemContextInternal: each nested part has its own helper below, and
    // sequenceNumber is copied as is.
    return PersistedHealthLog.DeviceLogItemContext(
        interval = this.interval.toIntervalPersisted(),
        reconstructedTime = this.reconstructedTime.toReconstructedTimePersisted(),
        sequenceNumber = this.sequenceNumber,
        deviceInfo = this.deviceInfo.toHiShortDeviceInfoPersisted()
    )
}

fun HealthRecords.Interval.toIntervalPersisted(): PersistedHealthLog.Interval {
    // Named arguments here, so reordering the PersistedHealthLog.Interval constructor parameters
    // cannot swap bootCycleId, startTimeSinceBoot and duration.
    return PersistedHealthLog.Interval(
        bootCycleId = this.bootCycleId,
        startTimeSinceBoot = this.startTimeSinceBoot,
        duration = this.duration
    )
}

fun HealthRecords.ReconstructedTime.toReconstructedTimePersisted(): PersistedHealthLog.ReconstructedTime {
    // minStart, maxEnd and accuracy are copied unchanged, with no range check between minStart and
    // maxEnd.
    return PersistedHealthLog.ReconstructedTime(
        minStart = this.minStart,
        maxEnd = this.maxEnd,
        accuracy = this.accuracy
    )
}

fun HiShortDeviceInfo.toHiShortDeviceInfoPersisted(): PersistedHealthLog.HiShortDeviceInfo {
    // Extends the domain HiShortDeviceInfo directly, whereas the read direction extends the
    // persisted nested type; both directions copy isEarPhone, serialNumber and hiSide unchanged.
    return PersistedHealthLog.HiShortDeviceInfo(
        isEarPhone = this.isEarPhone,
        serialNumber = this.serialNumber,
        hiSide = this.hiSide
    )
}
