/*
 * Holds a latitude and longitude pair and renders it as degrees-minutes-seconds text. Each axis is
 * computed separately from its absolute value, and its sign picks the hemisphere letter.
 */
package app.ixsaria.domain.models.deviceloaction

import kotlin.math.abs
import kotlin.math.round

data class LatLng(val latitude: Double, val longitude: Double) {

  /** Formats the coordinates as degrees, minutes and seconds with hemisphere letters. */
  fun toDMS(): String {
    // Because the tests use >= 0, a value of 0.0 yields N and E.
    val latHemi = if (latitude >= 0) 'N' else 'S'
    val lonHemi = if (longitude >= 0) 'E' else 'W'

    val absoluteLatitude = abs(latitude)
    // This gives the seconds within the current degree: for 12.5, 45000 rem 3600 leaves 1800,
    // which becomes 30 minutes and 0 seconds.
    val latitudeInSeconds = (absoluteLatitude * 3600).rem(3600)
    // toInt truncates, so this keeps the whole degrees, for example 12 for 12.5.
    val latDegrees = (absoluteLatitude * 3600 / 3600).toInt()
    val latMinutes = (latitudeInSeconds / 60).toInt()
    val latSeconds = (latitudeInSeconds % 60)

    val absoluteLongitude = abs(longitude)
    val longitudeInSeconds = (absoluteLongitude * 3600).rem(3600)
    val lonDegrees = (absoluteLongitude * 3600 / 3600).toInt()
    val lonMinutes = (longitudeInSeconds / 60).toInt()
    val lonSeconds = (longitudeInSeconds % 60)

    // Seconds are rounded to three decimals and kept as a Double, so the pair 12.5, -3.25 renders
    // as 12°30'0.0''N 3°15'0.0''W.
    return "$latDegrees°$latMinutes'${round(latSeconds * 1000)/1000}''$latHemi " +
        "$lonDegrees°$lonMinutes'${round(lonSeconds * 1000)/1000}''$lonHemi"
  }
}
