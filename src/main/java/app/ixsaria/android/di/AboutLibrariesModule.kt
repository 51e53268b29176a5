package app.ixsaria.android.di

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withContext
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Hilt Module for the AboutLibraries library instance.
 *
 * Puts the [Libs] object, which holds the library and license data, into the Hilt
 * dependency graph so UI components can request it via `@Inject`.
 */
@Module
object AboutLibrariesModule {

    /**
     * Provides a singleton instance of the [Libs] object, built with the application context.
     *
     * @param context The application context, provided by Hilt.
     * @return A built [Libs] instance ready to be injected.
     */
    @Provides
    @Singleton
    fun provideLibs(@ApplicationContext context: Context): Libs {
        // withContext reads the library data through the given context. Using the application
        // context keeps this app-wide singleton from holding on to any Activity.
        return Libs.Builder().withContext(context).build()
    }
}
