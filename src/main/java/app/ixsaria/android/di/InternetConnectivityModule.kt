/*
 * Feeds Dagger an InternetConnectivityCallback assembled from the application context, its
 * ConnectivityManager and a network request built here.
 */
package app.ixsaria.android.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityCallback
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The request names only NET_CAPABILITY_INTERNET, so any network that declares internet access
 * matches, whether or not the system has validated it.
 */
@Module
object InternetConnectivityModule {

    /**
     * Unscoped: each fragment's InternetConnectivityChecker gets its own callback, listening for
     * networks with internet access.
     */
    @Provides
    fun provideInternetConnectivityCallback(@ApplicationContext context: Context): InternetConnectivityCallback =
        InternetConnectivityCallback(
            context.getSystemService(ConnectivityManager::class.java),
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            context
        )
}
