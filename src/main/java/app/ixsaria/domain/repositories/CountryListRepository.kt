package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.Country

interface CountryListRepository {
    /**
     * The return type is non-null, so every code must map to some Country.
     */
    fun getCountryForCountryCode(countryCode: String): Country
    val countries: List<Country>
    val currentCountry: Country
}
