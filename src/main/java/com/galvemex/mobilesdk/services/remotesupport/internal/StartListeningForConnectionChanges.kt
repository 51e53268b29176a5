/*
 * Collects a connection state flow into a ConnectionStateCollector for one device handle. The
 * Nothing return type means it only ends by throwing, for example on cancellation.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest

internal suspend fun listenForConnectionChanges(
    interest: ConnectionInterest,
    manager: NativeRemoteSupportDeviceManager,
    deviceHandle: Int
): Nothing = interest.connectionState.collect(ConnectionStateCollector(manager, deviceHandle))
