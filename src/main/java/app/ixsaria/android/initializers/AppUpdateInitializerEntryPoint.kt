/*
 * Gives AppUpdateInitializer its singleton-component bindings through inject, because
 * androidx.startup, not Hilt, constructs it.
 */
package app.ixsaria.android.initializers

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface AppUpdateInitializerEntryPoint {

    fun inject(initializer: AppUpdateInitializer)

    companion object {
        fun resolve(context: Context): AppUpdateInitializerEntryPoint {
            // A missing application context fails fast with IllegalStateException before the Hilt
            // lookup.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(appContext, AppUpdateInitializerEntryPoint::class.java)
        }
    }
}
