package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.Country

interface CountryListRepository {
    /**
     * Null when no country has this code.
     */
    fun getCountryForCountryCode(countryCode: String): Country?
    fun getCountries(): List<Country>
    fun getCurrentCountry(): Country?
}
