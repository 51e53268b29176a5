package com.galvemex.mobilecore

import android.content.Context

/*
 * Platform services that MobileCoreControllerImpl hands to the native MobileCore library
 * (libMobileCoreJni) in MCBridge.create. The library itself is not available; nothing in the Java
 * and Kotlin code calls these services, so they hold only what they are built with.
 */

/** Builds the native library's Bluetooth LE devices. */
class BleDeviceFactoryImpl(internal val logService: LogService, internal val context: Context)

/** Turns the native library's device identities into strings and back. */
class DeviceIdentitySerializerImpl

/** Runs the native library's tasks. */
class ExecutorImpl(internal val logService: LogService)

/** A queue that runs its operations one after the other. */
interface SequentialDispatchQueue {
    fun enqueue(operation: com.galvemex.mobilesdk.platformabstraction.threading.Operation?)
    fun shutdown()
}

/** Makes a named [SequentialDispatchQueue] for the native library. */
fun interface SequentialDispatchQueueFactory {
    fun create(name: String): SequentialDispatchQueue
}
