/*
 * Lists the constraints a file can carry. Each constant is tied to an exact text value, so a
 * string can be turned back into its constant.
 */
package com.galvemex.mobilecore.device.file

enum class FileConstraint(val value: String) {
    UNDEFINED(value = "Undefined"),
    DO_NOT_WRITE_IN_FITTING(value = "DoNotWriteInFitting"),
    DO_NOT_WRITE_IN_RESET_TO_FACTORY(value = "DoNotWriteInResetToFactory"),
    MUTABLE_DURING_FITTING(value = "MutableDuringFitting"),
    IMMUTABLE_DURING_FITTING(value = "ImmutableDuringFitting"),
    FIXED_SIZE_DURING_FITTING(value = "FixedSizeDuringFitting"),
    VARIABLE_SIZE_DURING_FITTING(value = "VariableSizeDuringFitting"),
    SAM_FITTING(value = "SamFitting"),
    AUTHENTICITY_CHECK(value = "AuthenticityCheck");

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown string returns null rather than
         * UNDEFINED, so the caller decides what to do with it.
         */
        fun from(value: String): FileConstraint? = FileConstraint.entries.firstOrNull { it.value == value }
    }
}
