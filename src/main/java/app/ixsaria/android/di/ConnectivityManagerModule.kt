/*
 * Provides the application context's ConnectivityManager to Dagger; its factory rejects a null
 * result with a not-null check.
 */
package app.ixsaria.android.di

import android.content.Context
import android.net.ConnectivityManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object ConnectivityManagerModule {

    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)
}
