/*
 * Lets Hilt fill the injected fields of AppInitializer from the singleton component, because
 * androidx.startup, not Hilt, creates that class.
 */
package app.ixsaria.android.initializers

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface AppInitializerEntryPoint {

    companion object {
        fun resolve(context: Context): AppInitializerEntryPoint {
            // Throws IllegalStateException when there is no application context, rather than
            // passing null on to Hilt.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(
                appContext,
                AppInitializerEntryPoint::class.java
            )
        }
    }

    fun inject(appInitializer: AppInitializer)
}
