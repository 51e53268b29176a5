/*
 * Divides an Int number of meters by a Double factor, giving a fractional result; for example,
 * 2500 m gives 2.5 km.
 */
package app.ixsaria.domain.common

object DistanceConverter {
    private const val METERS_IN_KILOMETER = 1000.0
    private const val METERS_IN_MILE = 1609.344

    fun convertMetersToKilometers(
        meters: Int
    ) = meters / METERS_IN_KILOMETER

    fun convertMetersToMiles(
        meters: Int
    ) = meters / METERS_IN_MILE
}
