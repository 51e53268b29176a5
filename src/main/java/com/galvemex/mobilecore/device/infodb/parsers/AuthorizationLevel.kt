/*
 * Maps an authorization level string to a fixed set of levels.
 */
package com.galvemex.mobilecore.device.infodb.parsers

enum class AuthorizationLevel(
    val value: String,
) {
    UNDEFINED("Undefined"),
    FITTING_DATA("FittingData"),
    PRODUCTION_DATA("ProductionData");

    companion object {

        fun from(value: String?): AuthorizationLevel {
            // The match is exact and case-sensitive; null or unknown strings give UNDEFINED.
            return entries.firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
