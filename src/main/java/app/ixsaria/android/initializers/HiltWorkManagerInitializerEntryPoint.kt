/*
 * Exposes the singleton component to HiltWorkManagerInitializer, so its HiltWorkerFactory field
 * can be injected even though androidx.startup creates the initializer.
 */
package app.ixsaria.android.initializers

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface HiltWorkManagerInitializerEntryPoint {

    companion object {
        fun resolve(context: Context): HiltWorkManagerInitializerEntryPoint {
            // The lookup goes through the application context, and a null application context
            // throws IllegalStateException.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(appContext, HiltWorkManagerInitializerEntryPoint::class.java)
        }
    }

    fun inject(initializer: HiltWorkManagerInitializer)
}
