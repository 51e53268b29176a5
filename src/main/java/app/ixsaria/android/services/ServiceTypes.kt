/*
 * Candidate foreground service types, with connected device listed before location.
 */
package app.ixsaria.android.services

val foregroundServiceTypes = listOf(
    ServiceType.ConnectedDevice,
    ServiceType.Location,
)
