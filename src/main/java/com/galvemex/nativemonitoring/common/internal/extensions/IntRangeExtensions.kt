package com.galvemex.nativemonitoring.common.internal.extensions

/**
 * Splits the sequence numbers of this range, from fromSequenceNumber on (or from the start, when it
 * is null or already overwritten), into consecutive ranges of at most `by` numbers, covering at
 * most maxSequenceNumbers numbers in all. E.g. 10..20 from 15 by 4 gives 15..18, 19..20.
 */
internal fun IntRange.strideSequenceNumbers(
    fromSequenceNumber: Int?,
    maxSequenceNumbers: Int?,
    by: Int,
): List<IntRange> {
    val start = maxOf(first, fromSequenceNumber ?: first)
    val end = maxSequenceNumbers?.let { minOf(last, start + it - 1) } ?: last
    if (start > end) return emptyList()
    return (start..end step by).map { it..minOf(it + by - 1, end) }
}

/**
 * Maps sequence numbers to the indexes of a rolling array of arrayCount slots (index is the
 * sequence number modulo arrayCount), split where the array wraps: 8..11 in 10 slots gives 8..9,
 * 0..1. The range must not be longer than arrayCount.
 */
internal fun IntRange.convertSequenceNumbersToRollingArrayIndexes(arrayCount: Int): List<IntRange> {
    if (isEmpty()) return emptyList()
    val startIndex = first % arrayCount
    val endIndex = last % arrayCount
    return if (startIndex <= endIndex) {
        listOf(startIndex..endIndex)
    } else {
        listOf(startIndex until arrayCount, 0..endIndex)
    }
}
