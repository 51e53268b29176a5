/*
 * Holds one optional formatted address that Gson maps from JSON, defaulting to null.
 */
package app.ixsaria.data.models

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("formattedAddress")
    var formattedAddress: String? = null,
)
