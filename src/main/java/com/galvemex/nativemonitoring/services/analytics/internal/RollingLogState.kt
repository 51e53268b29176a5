package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.convertSequenceNumbersToRollingArrayIndexes
import com.galvemex.nativemonitoring.common.internal.extensions.strideSequenceNumbers

/**
 * Describes which sequence numbers a rolling array of arrayCount slots holds; slot index is the
 * sequence number modulo arrayCount, as sequenceNumber's inverse mapping shows. oldest..newest is
 * the live window, and -1..-1 means nothing has been recorded.
 */
internal data class RollingLogState(
    /**
     * Invariant: must be greater or equal to `-1`.
     * `-1` represents the initial values.
     */
    val oldestSequenceNumber: Int,
    /**
     * Invariant: must be greater or equal to `-1`.
     * `-1` represents the initial values.
     */
    val newestSequenceNumber: Int,
    /**
     * Invariant: must be greater than zero.
     */
    val arrayCount: Int,
) {

    /**
     * Checks run in this order and the first failure throws, so a state that breaks several rules
     * reports only the first broken one.
     */
    init {
        validateOldestSequenceNumber()
        validateNewestSequenceNumber()
        validateSequenceNumbersForInitialValues()
        validateOldestSequenceNumberIsNotBiggerThanNewest()
        validateArrayCount()
    }

    /**
     * Computed on every access rather than stored, so it always reflects the constructor values.
     */
    private val range: IntRange
        get() = oldestSequenceNumber..newestSequenceNumber

    /**
     * Retrieves a list of ranges of the `rollingLog`ʼs `List.indices`.
     *
     * The sequence number range (`range`, i.e. `oldestSequenceNumber`...`newestSequenceNumber`) is split by the
     * given stride and each resulting sequence number range is converted into rolling array index ranges.
     *
     * For `range` == `-1`...`-1` an empty `List` is returned.
     *
     * Important: the method does not update or change any state i.e. is pure.
     *
     * @param start the `SequenceNumber` from which to continue reading.
     * @param count the maximal number of entries to return.
     * @param by the stride for the transformation.
     * @return the `List` of ranges in the `rollingLog`.
     */
    fun rangesWithReadSequenceNumbers(
        start: Int? = null,
        count: Int? = null,
        by: Int,
    ): List<IntRange> =
        when (val range = range) {
            // early return on empty rolling log:
            IntRange(-1, -1) -> emptyList()
            else -> {
                // 1. filter valid sequenceNumberRanges related to a stride
                val validSequenceNumberRanges = range.strideSequenceNumbers(
                    fromSequenceNumber = start,
                    maxSequenceNumbers = count,
                    by = by,
                )
                // 2. transform the sequenceNumbers into rollingArrayIndexes
                val indexRanges = mutableListOf<IntRange>()
                // Each sequence-number range can yield several index ranges; they are appended in
                // stride order.
                validSequenceNumberRanges.forEach { sequenceNumberRange ->
                    val rollingArrayIndexes =
                        sequenceNumberRange.convertSequenceNumbersToRollingArrayIndexes(arrayCount = arrayCount)
                    indexRanges.addAll(rollingArrayIndexes)
                }
                indexRanges
            }
        }

    /**
     * Transform the `Index` of the rolling log array into a sequence number.
     *
     * Important: the method does not update or change any state i.e. is pure.
     *
     * @throws `MonitoringError.invalidArgument` if the `Index` is invalid; invalid means
     * 1. it is smaller than zero or
     * 2. it is not smaller than the `count` of the rolling log array.
     *
     * @return the index itself if it lies in `range`, otherwise the sequence number in `range` that maps to it.
     */
    fun sequenceNumber(
        /**
         * An index of the rolling array, has to be in the range of `0` until `rollingLogArray.count`.
         *
         *      rollingLogArray.indices
         */
        readIndex: Int,
    ): Int {
        // Both bounds are checked before any arithmetic, so the modulo below only sees 0 until
        // arrayCount.
        if (readIndex < 0) {
            throw MonitoringError.InvalidArgument(
                InvalidArgumentReason.OutOfRange(message = "Read index must be non-negative, but was $readIndex")
            )
        }

        if (readIndex > arrayCount - 1) {
            throw MonitoringError.InvalidArgument(
                InvalidArgumentReason.OutOfRange(
                    message = "Read index must be less than array count ($arrayCount), but was $readIndex"
                )
            )
        }

        // Any index that is already inside range lies in the first cycle, so the index is its own
        // sequence number.
        if (range.contains(readIndex)) {
            return readIndex
        }
        // sequence number in the cycle of the oldest sequence number; if outside the range, it is in the next cycle
        val oldestCycleSequenceNumber = oldestSequenceNumber - (oldestSequenceNumber % arrayCount) + readIndex
        return if (!range.contains(oldestCycleSequenceNumber)) {
            oldestCycleSequenceNumber + arrayCount
        } else oldestCycleSequenceNumber
    }

    private fun validateOldestSequenceNumber() {
        if (oldestSequenceNumber < -1) {
            throwInvalidArgument(message = "Oldest sequence number must be >= -1, but was $oldestSequenceNumber")
        }
    }

    private fun validateNewestSequenceNumber() {
        if (newestSequenceNumber < -1) {
            throwInvalidArgument(message = "Newest sequence number must be >= -1, but was $newestSequenceNumber")
        }
    }

    /**
     * Either both values are -1 or neither is, so -1..-1 is the only empty state.
     */
    private fun validateSequenceNumbersForInitialValues() {
        if (newestSequenceNumber == -1 && oldestSequenceNumber != -1) {
            throwInvalidArgument(
                message = "Oldest sequence number must be equal to -1 when newest is -1, " +
                        "but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber"
            )
        }

        if (oldestSequenceNumber == -1 && newestSequenceNumber != -1) {
            throwInvalidArgument(
                message = "Newest sequence number must be equal to -1 when oldest is -1, " +
                        "but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber"
            )
        }
    }

    /**
     * Rejects inverted ranges, which Kotlin would treat as empty and silently read nothing from.
     */
    private fun validateOldestSequenceNumberIsNotBiggerThanNewest() {
        if (oldestSequenceNumber > newestSequenceNumber) {
            throwInvalidArgument(
                message = "Oldest sequence number must not be greater than newest, " +
                        "but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber"
            )
        }
    }

    private fun validateArrayCount() {
        if (arrayCount <= 0) {
            throwInvalidArgument(
                message = "Array count must be greater than zero, but was $arrayCount"
            )
        }
    }

    private fun throwInvalidArgument(message: String): Nothing =
        throw MonitoringError.InvalidArgument(
            InvalidArgumentReason.OutOfRange(message = message)
        )
}
