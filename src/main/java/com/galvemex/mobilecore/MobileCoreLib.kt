package com.galvemex.mobilecore

import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilecore.di.DaggerMobileCoreComponent
import com.galvemex.mobilecore.di.MobileCoreComponent
import com.galvemex.mobilecore.discovery.DiscoveryService
import com.galvemex.mobilecore.loggers.LoggerImpl
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Entry point class for MobileCore.
 * The typical setup should consist of initialising a single MobileCore instance:
 * [MobileCoreLib.getInstance]
 * And then get managers via its getters.
 * You have to dispose of the instance when it is not needed
 * anymore using [dispose].
 */
class MobileCoreLib private constructor(
    context: Context,
    infoAccessPoint: InfoAccessPoint,
    bimodalDeviceBlocking: BimodalDeviceBlocking,
    logging: Logging
) {

    private val logger: LoggerImpl

    /**
     * Internal component holding all the managers.
     */
    private val component: MobileCoreComponent

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings. The component
     * receives it, and dispose cancels it.
     */
    private val masterJob: CompletableJob = SupervisorJob()

    /**
     * Lazy because gattThread is assigned after the component is built. Nothing may read this
     * during init before gattThread is set.
     */
    internal val gattHandler: Handler by lazy { gattThread.handler }
    private val gattThread: GattThread

    init {
        logger = LoggerImpl(logging.privacyLogger, logging.enabledLogLevels)

        val applicationContext = context.applicationContext
        component = DaggerMobileCoreComponent.builder()
            .applicationContext(applicationContext)
            .logger(logger)
            .infoDbAccess(infoAccessPoint)
            .mobileCoreLib(this)
            .masterJob(masterJob)
            .bimodalDeviceBlocking(bimodalDeviceBlocking)
            .build()

        gattThread = GattThread()
        // The thread is started only on Android 9 and later. On Android 8 it is created but never
        // started.
        if (AndroidVersionCheckers.isAtLeastAndroid9()) {
            gattThread.start()
            logger.d { "${gattThread.name} started (ID: ${gattThread.id})" }
        } else {
            logger.d { "GattThread not started in Android 8" }
        }

        logger.i { "MobileCore v2.0.4 initialised successfully" }
    }

    /**
     * The discovery service, to discover devices (and more...)
     */
    val discoveryService: DiscoveryService
        get() = component.getDiscoveryService()

    /**
     * The device repository, to get more info about a discovered device and connect to it.
     */
    val deviceRepository: DeviceRepository
        get() = component.getDeviceRepository()

    /**
     * Dispose the MobileCore instance.
     */
    suspend fun dispose() {
        // This takes the same mutex as getInstance, so disposal and creation never interleave.
        // Once instance is null, the next getInstance builds a fresh object.
        instanceMutex.withLock {
            component.getDiscoveryService().dispose()
            component.getDeviceRepository().disposeDevices()
            // This runs after the services are disposed, so their cleanup happens before every
            // coroutine tied to masterJob is cancelled.
            masterJob.cancel(CancellationException("MobileCore has been disposed"))
            gattThread.quit()
            logger.i { "MobileCore disposed successfully" }
            instance = null
        }
    }

    companion object {
        private var instance: MobileCoreLib? = null
        private val instanceMutex = Mutex()

        suspend fun getInstance(
            context: Context,
            infoAccessPoint: InfoAccessPoint,
            logging: Logging,
            bimodalDeviceBlocking: BimodalDeviceBlocking = BimodalDeviceBlocking.ENABLED
        ): MobileCoreLib {
            // Protect the call against multithreaded calls that would result in multiple instances
            return instanceMutex.withLock {
                // Only the first call uses its arguments. Later calls return the existing instance
                // and ignore context, logging and blocking settings.
                instance ?: MobileCoreLib(context, infoAccessPoint, bimodalDeviceBlocking, logging)
                    .also { instance = it }
            }
        }
    }
}
