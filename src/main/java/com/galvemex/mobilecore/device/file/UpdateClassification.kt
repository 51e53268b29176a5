/*
 * Lists the update classifications, each tied to its exact text value.
 */
package com.galvemex.mobilecore.device.file

enum class UpdateClassification(val value: String) {
    ALWAYS(value = "Always"),
    IF_DIFF(value = "IfDiff"),
    NEVER(value = "Never");

    companion object {
        /**
         * Null input matches no constant and returns null, as does any unknown or differently
         * cased string.
         */
        fun from(value: String?): UpdateClassification? =
            UpdateClassification.entries.firstOrNull { it.value == value }
    }
}
