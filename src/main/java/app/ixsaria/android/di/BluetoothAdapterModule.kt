/*
 * Supplies the device's Bluetooth adapter, or null when the BluetoothManager service is
 * unavailable or has no adapter, so every consumer must handle null.
 */
package app.ixsaria.android.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object BluetoothAdapterModule {

    @Provides
    fun provideBluetoothAdapter(
        @ApplicationContext context: Context
    ): BluetoothAdapter? {
        val manager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        return manager?.adapter
    }
}
