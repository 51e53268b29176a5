/*
 * Release severity levels that Gson maps from JSON; value is visible only inside the module.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

import com.google.gson.annotations.SerializedName

enum class ReleaseSeverity(internal val value: String) {
    @SerializedName("Normal") NORMAL("Normal"),
    @SerializedName("High") HIGH("High")
}
