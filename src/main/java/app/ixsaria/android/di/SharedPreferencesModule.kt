/*
 * Provides the private-mode SharedPreferences file used by the Galvemex SDK as a singleton under
 * the Preferences.GalvemexSdk qualifier, keeping it apart from other SharedPreferences bindings.
 */
package app.ixsaria.android.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object SharedPreferencesModule {

    /**
     * The [SharedPreferences] that the SDK has access to.
     */
    private const val GALVEMEX_SDK_PREFERENCES_NAME = "com.galvemex.mobilesdk"
    @Provides
    @Singleton
    @Preferences.GalvemexSdk
    fun provideGalvemexSdkSharedPreferences(
        @ApplicationContext appContext: Context,
    ): SharedPreferences {
        // Changing the file name would open a different, empty store, losing values already saved
        // under the current one.
        return appContext.getSharedPreferences(GALVEMEX_SDK_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
