package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest

/**
 * Suspends the calling coroutine until the state flow completes.
 */
private suspend fun NativeRemoteSupportDeviceManager.startListeningForConnectionChanges(
    interest: ConnectionInterest,
    deviceHandle: Int
) = interest.connectionState.collect(ConnectionStateCollector(this, deviceHandle))
