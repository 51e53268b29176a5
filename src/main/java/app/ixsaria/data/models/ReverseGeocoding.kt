/*
 * Gson reverse-geocoding response, reduced to a domain Address taken from its first feature.
 */
package app.ixsaria.data.models

import com.google.gson.annotations.SerializedName

data class ReverseGeocoding(
    @SerializedName("features")
    var features: ArrayList<Features> = arrayListOf()
) {
    fun toAddress(): app.ixsaria.domain.models.deviceloaction.Address? {
        // Yields null when features is empty or any property down to formattedAddress is null.
        return this.features.firstOrNull()?.properties?.address?.let {
            it.formattedAddress?.let { address -> return app.ixsaria.domain.models.deviceloaction.Address(address) }
        }
    }
}
