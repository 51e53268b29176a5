/*
 * Supplies the system measurement system provider, picking an implementation by the device's
 * Android version.
 */
package app.ixsaria.android.di

import android.content.Context
import android.os.Build
import app.ixsaria.data.providers.SystemMeasurementSystemProvider
import app.ixsaria.data.providers.SystemMeasurementSystemProviderApi28
import app.ixsaria.data.providers.SystemMeasurementSystemProviderDefault
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DistanceMeasurementUnitProviderModule {

    /**
     * Unscoped, so each injection creates a new provider around the application context.
     */
    @Provides
    fun provideDistanceMeasurementUnitProvider(@ApplicationContext context: Context): SystemMeasurementSystemProvider {
        // Build.VERSION_CODES.P is API 28, so devices on 28 or newer get the Api28 variant. For
        // example, SDK_INT 27 falls through to SystemMeasurementSystemProviderDefault.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SystemMeasurementSystemProviderApi28(context)
        } else {
            SystemMeasurementSystemProviderDefault(context)
        }
    }
}
