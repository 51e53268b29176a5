/*
 * Makes LocaleIsoCountriesRepository the app's single CountryListRepository. Because the binding
 * is singleton-scoped, every injection site shares that one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.LocaleIsoCountriesRepository
import app.ixsaria.domain.repositories.CountryListRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class CountryListRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindCountryListRepository(
        localeIsoCountriesRepository: LocaleIsoCountriesRepository
    ): CountryListRepository
}
