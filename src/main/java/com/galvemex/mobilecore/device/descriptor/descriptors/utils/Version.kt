/*
 * Holds a major/minor version pair ordered by major first, then minor.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

/**
 * Version including a major and minor number
 */
public data class Version(val major: Int, val minor: Int) : Comparable<Version> {
    public companion object {
        public val MIN_VALUE: Version = Version(0, 0)
        public val MAX_VALUE: Version = Version(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    /**
     * Minor only decides when majors match: 2.9 < 3.0 by major, 3.1 < 3.4 by minor.
     */
    override fun compareTo(other: Version): Int = when (major) {
        other.major -> minor.compareTo(other.minor)
        else -> major.compareTo(other.major)
    }

    override fun toString(): String = "$major.$minor"
}
