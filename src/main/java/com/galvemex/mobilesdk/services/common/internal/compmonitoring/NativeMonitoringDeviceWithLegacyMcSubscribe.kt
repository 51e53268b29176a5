/*
 * Turns device object change notifications into a channel of DeviceObject lists. An observer is
 * registered on the device for the requested ids. Each callback converts its notifications and
 * pushes them into the producer's channel. The producer then stays suspended until the channel is
 * closed or cancelled, and at that point the observer is unregistered.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.health.toDeviceObjects
import com.galvemex.mobilesdk.services.health.toObjectIds
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<List<DeviceObject>>.subscribe(
    deviceObjectIds: Set<DeviceObjectId>,
    mc: NativeMonitoringDeviceWithLegacyMc,
) {
    PrivacyLoggerImpl.debug(
        TAG,
        Public("subscribe to"),
        *deviceObjectIds.map { Public(it.toString()) }.toTypedArray(),
        Public("for"),
        SerialNumber(mc.device.serialNumber()),
    )
    // The callback logs the serial of the device it is given, which need not be mc.device.
    val observer: ObjectNotifier.ObjectObserver = object : ObjectNotifier.ObjectObserver {
                public override fun onObjectChanged(device: Device, objects: List<ObjectNotification>): Unit {
                    PrivacyLoggerImpl.debug(
                        TAG,
                        Public("subscribe to"),
                        *deviceObjectIds.map { Public(it.toString()) }.toTypedArray(),
                        Public("for"),
                        SerialNumber(device.serialNumber()),
                        Public("onObjectChanged:"),
                        Private(objects.toString()),
                    )
                    // trySend does not suspend, so it can be called from this non-suspending
                    // callback. If the channel is full or already closed, the list is dropped and
                    // the returned result is ignored.
                    this@subscribe.trySend(objects.toDeviceObjects(deviceObjectIds))
                }
            }
    // Registration comes after the observer is fully built, and before awaitClose, so updates can
    // arrive as soon as the producer starts waiting.
    mc.device.registerObserver(deviceObjectIds.toObjectIds(), observer)

    // Without awaitClose the producer would return at once and close the channel. The block
    // unregisters the same observer instance that was registered.
    awaitClose {
        mc.device.unregisterObserver(observer)
    }
}
