/*
 * The only failure a current-country lookup reports, used when no country is available.
 */
package app.ixsaria.domain.usecases.account.registration

enum class GetCurrentCountryError {
	CURRENT_COUNTRY_IS_MISSING,
}
