/*
 * Severity levels attached to log messages.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

enum class MessageSeverity {
    /**
     * Gson uses these names in JSON, so INFO travels as "Information".
     */
    @SerializedName("Verbose")
    VERBOSE,
    @SerializedName("Debug")
    DEBUG,
    @SerializedName("Information")
    INFO,
    @SerializedName("Warning")
    WARNING,
    @SerializedName("Error")
    ERROR
}
