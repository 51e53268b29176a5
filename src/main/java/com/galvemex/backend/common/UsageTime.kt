/*
 * Wraps a single whole-number usage time, which Gson reads and writes under the JSON key "total".
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

data class UsageTime(
    @SerializedName("total")
    val time: Int
) : HealthValue
