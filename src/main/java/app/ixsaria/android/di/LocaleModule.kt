/*
 * Provides a LocaleFetcher that reads the current locale from the application Context on each call
 * and returns it as a BCP 47 language tag.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.domain.common.LocaleFetcher
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object LocaleModule {

    @Provides
    fun provideLocale(@ApplicationContext context: Context): LocaleFetcher = LocaleFetcher {
        context.getCurrentLocale().toLanguageTag()
    }
}
