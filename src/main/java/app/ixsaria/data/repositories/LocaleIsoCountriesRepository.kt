/*
 * Supplies countries built from the JVM's available locales after filterValid, and the current
 * country from the context's locales. Each Locale maps to a Country of display name and code.
 */
package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.filterValid
import app.ixsaria.android.common.getCurrentLocales
import app.ixsaria.domain.models.Country
import app.ixsaria.domain.repositories.CountryListRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * Provider for list of countries determined from system [Locale]s,
 *
 */
class LocaleIsoCountriesRepository
@Inject
constructor(@ApplicationContext private val context: Context) : CountryListRepository {

    // The getter runs again on every access, so each call rescans all available locales.
    private val systemLocales: Sequence<Locale>
        get() {
            return Locale.getAvailableLocales().toList().filterValid()
        }

    override fun getCountries(): List<Country> {
        // Removes duplicates by display name, because several locales can share one country (en_US
        // and es_US both give "US"), then sorts by name.
        return systemLocales
            .distinctBy { it.displayCountry }
            .map { it.toCountry() }
            .sortedBy { it.name }
            .toList()
    }

    override fun getCountryForCountryCode(countryCode: String): Country? {
        // Matches the code exactly and is case-sensitive, so "us" finds nothing when
        // Locale.country is "US". The first match wins.
        return systemLocales.firstOrNull {
            it.country == countryCode
        }?.toCountry()
    }

    override fun getCurrentCountry(): Country? {
        // Uses only the first current locale and returns null if there are none.
        return context.getCurrentLocales().firstOrNull()?.toCountry()
    }
}

internal fun Locale.toCountry() = Country(this.displayCountry, this.country)
