package com.galvemex.mobilecore

import android.content.Context
import com.galvemex.mobileapps.deviceabstractionhardware.BleDevice
import com.galvemex.mobileapps.deviceabstractionhardware.BleDeviceFactory
import com.galvemex.mobileapps.deviceabstractionhardware.DeviceAddress
import com.galvemex.mobileapps.deviceabstractionhardware.DeviceIdentity

/*
 * Platform services that MobileCoreControllerImpl hands to the native MobileCore library
 * (libMobileCoreJni) in MCBridge.create, and the older SDK facade (chiavenna) to its native library
 * in SDKBridge.create. Neither library is available; nothing in the Java and Kotlin code calls these
 * services, so they hold only what they are built with.
 */

/**
 * Builds the native library's Bluetooth LE devices. Only the native library asks for one, from
 * address and identity types that it alone fills.
 */
class BleDeviceFactoryImpl(
    internal val logService: LogService,
    internal val context: Context,
    internal val exclusiveLock: Any = Any()
) : BleDeviceFactory() {
    override fun createFromDeviceAddress(protobufAddress: DeviceAddress?): BleDevice =
        throw UnsupportedOperationException("Bluetooth LE devices are built by the native library")

    override fun createFromDeviceIdentity(protobufIdentity: DeviceIdentity?): BleDevice =
        throw UnsupportedOperationException("Bluetooth LE devices are built by the native library")
}

/** Turns the native library's device identities into strings and back. */
class DeviceIdentitySerializerImpl : com.galvemex.mobileapps.deviceabstractionhardware.DeviceIdentitySerializer()

/** Runs the native library's tasks. */
class ExecutorImpl(internal val logService: LogService) : com.galvemex.mobileapps.deviceabstractionhardware.Executor()

/** A queue that runs its operations one after the other. */
interface SequentialDispatchQueue {
    fun enqueue(operation: com.galvemex.mobilesdk.platformabstraction.threading.Operation?)
    fun shutdown()
}

/** Makes a named [SequentialDispatchQueue] for the native library. */
fun interface SequentialDispatchQueueFactory {
    fun create(name: String): SequentialDispatchQueue
}
