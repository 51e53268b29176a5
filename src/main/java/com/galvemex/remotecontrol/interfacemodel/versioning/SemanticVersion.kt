/*
 * Parses version strings such as 1.2.3 into three integer components, orders versions component by
 * component, and prints them back as major.minor.patch.
 */
package com.galvemex.remotecontrol.interfacemodel.versioning

data class SemanticVersion(val major: Int, val minor: Int, val patch: Int) {

    operator fun compareTo(other: SemanticVersion): Int {
        // Compares major first and consults later components only on a tie. For example, 1.4.0
        // against 1.3.9 ties on major, then minor gives a positive result, and patch is ignored.
        return major.compareTo(other.major)
            .subCompare(minor, other.minor)
            .subCompare(patch, other.patch)
    }

    override fun toString() = "$major.$minor.$patch"

    companion object {
        // Falls through to the next component only when the previous ones are equal
        private fun Int.subCompare(one: Int, other: Int) = if (this == 0) one.compareTo(other) else this

        fun from(string: String): SemanticVersion {
            // A trailing suffix such as -beta or +build must match but is dropped, so
            // from("2.0.1-beta") equals SemanticVersion(2, 0, 1). A component too large for Int
            // makes toInt throw NumberFormatException, which is also an IllegalArgumentException.
            Regex("(\\d+)\\.(\\d+)\\.(\\d+)(?:[-+][a-zA-Z\\d.][a-zA-Z\\d.]*)*$")
                .matchEntire(string)
                ?.groups
                ?.let {
                    return SemanticVersion(
                        it[1]!!.value.toInt(),
                        it[2]!!.value.toInt(),
                        it[3]!!.value.toInt()
                    )
                }
            // Reached only when the whole string fails to match.
            throw IllegalArgumentException("That is not a valid SemVer string")
        }
    }
}
