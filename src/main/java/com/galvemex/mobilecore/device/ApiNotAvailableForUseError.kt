package com.galvemex.mobilecore.device

/**
 * Exception indicating that the API is disabled to its current use by other APIs
 */
class ApiNotAvailableForUseError(apiAccesses: List<String>) : Exception() {
    /**
     * Lists every blocking API access, comma-separated; an empty list gives empty brackets.
     */
    override val message = "Cannot use API due to [${apiAccesses.joinToString(", ")}] are currently in use"
}
