/*
 * Wraps a Properties value that Gson maps from the JSON key "properties", which defaults to a new
 * Properties().
 */
package app.ixsaria.data.models

import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("properties") var properties: Properties? = Properties(),
)
