/*
 * Validates a dot-separated numeric version string and orders versions by comparing segments left
 * to right as integers, reading any missing trailing segment as zero.
 */
package com.galvemex.health.utils

/**
 * Use to compare version qualifiers.
 *
 * @property[number] Raw version string.
 */
data class Version(val number: String) : Comparable<Version> {
    init {
        require("[0-9]+(\\.[0-9]+)*".toRegex().matches(number)) { "Invalid version format" }
    }

    private fun split(): Array<String> = number.split(".").toTypedArray()

    override fun compareTo(other: Version): Int {
        val (availableNumbers, requestedNumbers) = this.split() to other.split()
        val length = maxOf(availableNumbers.size, requestedNumbers.size)
        for (i in 0 until length) {
            // Segments compare as numbers, not text: "1.2" against "1.10" gives 2 < 10, so it
            // returns -1.
            val available = if (i < availableNumbers.size) availableNumbers[i].toInt() else 0
            val requested = if (i < requestedNumbers.size) requestedNumbers[i].toInt() else 0
            if (available > requested) return 1
            if (available < requested) return -1
        }

        return 0
    }
}
