package com.galvemex.mobilecore.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * The platform Bluetooth services; both are null on a phone without Bluetooth.
 */
@Module
internal class AndroidBluetoothModule {

    @Provides
    fun provideBluetoothManager(context: Context): BluetoothManager? =
        context.getSystemService(BluetoothManager::class.java)

    @Provides
    fun provideBluetoothAdapter(bluetoothManager: BluetoothManager?): BluetoothAdapter? =
        bluetoothManager?.adapter
}
