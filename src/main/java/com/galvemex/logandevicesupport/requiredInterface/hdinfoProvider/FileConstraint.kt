package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

/**
 * A rule that applies to writing a file, by its name in the file system info.
 */
enum class FileConstraint(val value: String) {
    DO_NOT_WRITE_IN_FITTING("DoNotWriteInFitting"),
    DO_NOT_WRITE_IN_RESET_TO_FACTORY("DoNotWriteInResetToFactory"),
    MUTABLE_DURING_FITTING("MutableDuringFitting"),
    IMMUTABLE_DURING_FITTING("ImmutableDuringFitting"),
    FIXED_SIZE_DURING_FITTING("FixedSizeDuringFitting"),
    VARIABLE_SIZE_DURING_FITTING("VariableSizeDuringFitting"),
    SAM_FITTING("SamFitting"),
    AUTHENTICITY_CHECK("AuthenticityCheck");

    companion object {
        /**
         * The constraint named [value], or null for an unknown name.
         */
        fun from(value: String): FileConstraint? = entries.firstOrNull { it.value == value }
    }
}
