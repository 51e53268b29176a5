/*
 * Connects the generated communication types to the health module. It converts device object ids
 * to raw names and back, and copies the oldest and newest sequence numbers and the element count
 * of four rolling-log structures into SeqNumbers.
 */
package com.galvemex.health.extensions

import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.communicationtypes.generated.getRawName
import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.logger.logE

internal fun List<DeviceObjectId>.mapToObjectIdNames(): List<String> =
  map { it.getRawName() }

/**
 * Returns null instead of throwing when createFrom rejects a name, logging the exception under a
 * fixed tag, so callers can drop unknown names.
 */
internal fun DeviceObjectId.Companion.safeCreateFrom(name: String) : DeviceObjectId? = try {
  this.createFrom(name)
} catch (e: Exception) {
    logE("DefaultSupportedObjectsExtractor", *e.asDebugMessages())
    null
}


/**
 * A field-for-field copy; the same three fields are read in each of the four converters.
 */
internal fun ChargingPeriods.toSeqNumbers(): SeqNumbers = SeqNumbers(
    oldest = oldestSeqNo,
    newest = newestSeqNo,
    count = arrayElementCount,
)

internal fun UsagePeriods.toSeqNumbers(): SeqNumbers = SeqNumbers(
    oldest = oldestSeqNo,
    newest = newestSeqNo,
    count = arrayElementCount,
)

internal fun IntervalLogging.toSeqNumbers(): SeqNumbers = SeqNumbers(
    oldest = oldestSeqNo,
    newest = newestSeqNo,
    count = arrayElementCount,
)

internal fun RollingLogStatus.toSeqNumbers(): SeqNumbers = SeqNumbers(
    oldest = oldestSeqNo,
    newest = newestSeqNo,
    count = arrayElementCount,
)
