/*
 * Availability states read from JSON by Gson, where each constant's value string matches its
 * serialized name.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

import com.google.gson.annotations.SerializedName

enum class Availability(val value: String) {
    @SerializedName("NotAvailable") NOT_AVAILABLE("NotAvailable"),
    @SerializedName("Available") AVAILABLE("Available"),
    @SerializedName("Scheduled") SCHEDULED("Scheduled")
}
