/*
 * Streams the device's incoming fragments to an RxFragmentCollector, logging the start beforehand
 * and any receiver error through the manager.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal suspend fun CoroutineScope.listenForRxFragments(
    holder: DeviceHolder,
    manager: NativeRemoteSupportDeviceManager
) {
    // catch sits above onStart and the collector, so it only handles errors thrown by the receiver
    // flow itself.
    holder.fragmentationTransceiver.receiver
        .catch { e -> manager.logRxFragmentsError(holder, e) }
        .onStart { logRxFragmentsStart(manager, holder) }
        .collect(RxFragmentCollector(manager, holder))
}
