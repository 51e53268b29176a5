/*
 * Parses and holds a version of the form major.minor[.patch[-build]], throwing SMException with
 * InvalidArgument on malformed input. The string constructor lets getComponents split and validate
 * the text, then reads the list by position: major and minor are required, patch defaults to 0 and
 * build to empty. Equality checks all four fields, but ordering uses only major, minor and patch.
 */
package com.galvemex.mobilesdk.common

class Version: Comparable<Version> {
    val major : Int
    val minor : Int
    val patch : Int
    val build : String

    @Throws(SMException::class)
    constructor(major: Int, minor: Int, patch: Int = 0, build: String = "") {
        if (major < 0 || minor < 0 || patch < 0) {
            throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(MALFORMED_VERSION_STRING)))
        }

        this.major = major
        this.minor = minor
        this.patch = patch
        this.build = build
    }

    @Throws(SMException::class)
    constructor(versionString: String) {
        val components = getComponents(versionString)

        this.major = components.getOrNull(0)?.toIntOrNull()
            ?: throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(MALFORMED_VERSION_STRING)))

        this.minor = components.getOrNull(1)?.toIntOrNull()
            ?: throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(MALFORMED_VERSION_STRING)))

        this.patch = components.getOrNull(2)?.toIntOrNull() ?: 0
        this.build = components.getOrNull(3) ?: ""
    }

    @Throws(SMException::class)
    private fun getComponents(raw: String): MutableList<String> {
        val list = raw.split(".").toMutableList()
        val major = list.getOrNull(0)?.toIntOrNull() ?: -1
        if (major >= 0) {
            val minor = list.getOrNull(1)?.toIntOrNull() ?: -1
            if (minor >= 0) {
                // A build suffix is only split off the patch when there are exactly three dot
                // parts.
                if (list.getOrNull(2) != null && list.getOrNull(3) == null) {
                    val patchAndOptionalBuild = list.getOrNull(2) ?: ""
                    // limit = 2 splits at the first '-', '+' or space only, so "1.2.3-beta" ends
                    // up as [1, 2, 3, beta].
                    val patchAndOptionalBuildSplit = patchAndOptionalBuild.split('-', '+', ' ', limit = 2)
                    if (patchAndOptionalBuildSplit.count() > 1) { // patch carried a build suffix; split it off
                        list.removeAt(2)
                        // "3-a-b" appends 3 and "a-b"; index 3 keeps the whole suffix as build.
                        patchAndOptionalBuildSplit.forEach { item -> list.add(item) }
                    }
                }

                val patch = list.getOrNull(2)?.toIntOrNull() ?: -1
                // A missing patch is accepted, so "1.2" returns [1, 2]; a non-numeric patch such
                // as "1.2.x" falls through to the throw.
                if (list.getOrNull(2) == null || patch >= 0) {
                    return list
                }
            }
        }

        throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(MALFORMED_VERSION_STRING)))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Version) {
            return false
        }

        return this.major == other.major && this.minor == other.minor && this.patch == other.patch && this.build == other.build
    }

    /**
     * Equal versions print the same string, so this hash agrees with equals.
     */
    override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    override fun compareTo(other: Version): Int {
        var result = this.major - other.major
        if (result == 0){
            result = this.minor - other.minor
            if (result == 0){
                result = this.patch - other.patch
            }
        }
        return result
    }

    override fun toString(): String {
        val buildDivider = if (this.build != "") (if(this.build.toIntOrNull() != null) "." else "-") else ""
        val buildComponent = if(this.build != "") buildDivider + this.build else ""
        return "${this.major}.${this.minor}.${this.patch}${buildComponent}"
    }

    companion object{
        private const val MALFORMED_VERSION_STRING = "Malformed version string"
    }
}
