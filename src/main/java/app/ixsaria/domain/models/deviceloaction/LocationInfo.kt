/*
 * Pairs a location fix with its timestamp and an optional address. toLatLng drops the timestamp
 * and address, and withAddress returns a copy.
 */
package app.ixsaria.domain.models.deviceloaction

data class LocationInfo(
  val latitude: Double,
  val longitude: Double,
  val timestamp: Long,
  val address: Address? = null
) {
  fun toLatLng(): LatLng {
    return LatLng(latitude, longitude)
  }

  fun withAddress(address: Address?): LocationInfo {
    // The receiver stays unchanged, and passing null clears the address in the copy.
    return this.copy(address = address)
  }
}
