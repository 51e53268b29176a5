package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.HeartRateStreamStartAction
import com.galvemex.communicationtypes.generated.IntervalLoggingEnergyExpenditure
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2

// communicationtypes keeps these device objects as raw little-endian bytes (one byte per Short);
// the health component reads and writes their UInt16 fields here.

internal fun Array<Short>.uint16At(index: Int): Int =
    (this[2 * index].toInt() and 0xFF) or ((this[2 * index + 1].toInt() and 0xFF) shl 8)

internal fun uint16Bytes(value: Int): Array<Short> =
    arrayOf((value and 0xFF).toShort(), ((value shr 8) and 0xFF).toShort())

/** Energy in four UInt16 fields: normal, resting, automatic and manual exercise minutes. */
internal val IntervalLoggingEnergyExpenditure.normal get() = blob.uint16At(0)
internal val IntervalLoggingEnergyExpenditure.resting get() = blob.uint16At(1)
internal val IntervalLoggingEnergyExpenditure.exerciseMinutesAutomatic get() = blob.uint16At(2)
internal val IntervalLoggingEnergyExpenditure.exerciseMinutesManual get() = blob.uint16At(3)

internal val LiveEnergyExpenditureV2.normal get() = blob.uint16At(0)
internal val LiveEnergyExpenditureV2.resting get() = blob.uint16At(1)
internal val LiveEnergyExpenditureV2.exerciseMinutesAutomatic get() = blob.uint16At(2)
internal val LiveEnergyExpenditureV2.exerciseMinutesManual get() = blob.uint16At(3)

/** The heart rate stream start action holds its timeout in seconds as one UInt16. */
internal fun heartRateStreamStartAction(timeoutSeconds: Int) =
    HeartRateStreamStartAction(uint16Bytes(timeoutSeconds))
