/*
 * Reboots the device by its handle, then reports the reboot to the session; a null Factory
 * connection or session skips that step.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import com.galvemex.remotesupport.model.factory.Factory

private suspend fun rebootAndNotify(holder: DeviceHolder) {
    Factory.connection?.rebootHd(holder.deviceHandle)
    Factory.session?.didReboot(holder.nativeDevice.serial)
}
