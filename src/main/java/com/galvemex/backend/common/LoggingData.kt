/*
 * One severity-tagged log message tied to an instance id.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LoggingData(
    @SerializedName("applicationTimeStamp")
    val timestamp: Date,
    val instanceId: String,
    val message: String,
    val severity: MessageSeverity
)
