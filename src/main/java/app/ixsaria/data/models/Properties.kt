/*
 * Gson model wrapping an optional address that defaults to an empty Address.
 */
package app.ixsaria.data.models

import com.google.gson.annotations.SerializedName

data class Properties(
    @SerializedName("address")
    var address: Address? = Address()
)
