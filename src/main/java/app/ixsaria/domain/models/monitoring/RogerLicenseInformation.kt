/*
 * Pairs the adult and school license states; licenses lists both, adult first.
 */
package app.ixsaria.domain.models.monitoring

data class RogerLicenseInformation(
    val adultStatus: RogerLicenseState,
    val schoolStatus: RogerLicenseState
) {
    val licenses: List<RogerLicenseState>
        get() = listOf(adultStatus, schoolStatus)
}
