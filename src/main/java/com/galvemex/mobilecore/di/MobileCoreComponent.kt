/*
 * Defines the singleton Dagger component that combines the coroutine, Bluetooth, pairing,
 * preferences, logging, frog and time modules, and exposes the discovery service and device
 * repository as its entry points. Every instance declared in the builder must be set before
 * build(), because Dagger's generated builder rejects unset non-null bound instances.
 */
package com.galvemex.mobilecore.di

import android.content.Context
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl
import com.galvemex.mobilecore.loggers.Logger
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.Job

@Component(
    modules = [
        CoroutinesModule::class,
        AndroidBluetoothModule::class,
        PairingModule::class,
        SharedPreferencesModule::class,
        LoggerModule::class,
        FrogModule::class,
        TimeModule::class
    ]
)
/**
 * Singleton bindings live as long as this component instance, so separate builds do not share
 * them.
 */
@Singleton
internal interface MobileCoreComponent {

    fun getDiscoveryService(): DiscoveryServiceImpl
    fun getDeviceRepository(): DeviceRepositoryImpl

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        /**
         * Bound as a plain Job, so any Job requested in the graph receives this one.
         */
        @BindsInstance
        fun masterJob(job: Job): Builder

        @BindsInstance
        fun infoDbAccess(infoAccessPoint: InfoAccessPoint): Builder

        @BindsInstance
        fun logger(logger: Logger): Builder

        @BindsInstance
        fun mobileCoreLib(lib: MobileCoreLib): Builder

        @BindsInstance
        fun bimodalDeviceBlocking(bimodalDeviceBlocking: BimodalDeviceBlocking): Builder

        fun build(): MobileCoreComponent
    }
}
