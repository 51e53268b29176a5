/*
 * Enumerates the states each license in RogerLicenseInformation can take.
 */
package app.ixsaria.domain.models.monitoring

enum class RogerLicenseState {
    NOT_INSTALLED,
    INSTALLED,
    BOOKED,
    UNKNOWN,
}
