/*
 * Assembles the remote support service. It creates one coroutine scope, builds the
 * variant-specific device manager with it, and passes both the manager and that same scope into
 * RemoteSupportServiceImpl. The context, network config and configuration come from the caller and
 * RequiredInterface.
 */
package com.galvemex.mobilesdk.services.factories.remotesupport

import android.os.Handler

import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportServiceImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal object RemoteSupportServiceFactory {
    fun create(
        pairedDevices: Set<PairedDevice>,
        connectionManager: NativeConnectionManager,
        requiredInterface: RequiredInterface,
        configuration: RemoteSupportConfiguration,
        dispatcher: CoroutineDispatcher,
        handler: Handler
    ): RemoteSupportServiceImpl {
        // A new Job gives the scope its own parent, so it is not a child of any caller scope, and
        // cancelling it affects only the manager and service built here.
        val scope = CoroutineScope(context = dispatcher + Job())

        val deviceManager = RemoteSupportDeviceManagerFactory.create(
            mobileCoreVariant = requiredInterface.mobileCoreVariant,
            pairedDevices = pairedDevices,
            connectionManager = connectionManager,
            scope = scope,
            handler = handler
        )

        // The service uses requiredInterface.handler, while the handler parameter goes only to the
        // device manager above.
        return RemoteSupportServiceImpl(
            context = requiredInterface.context,
            handler = requiredInterface.handler,
            networkConfig = requiredInterface.networkConfig,
            configuration = configuration,
            pairedDevices = pairedDevices,
            deviceManager = deviceManager,
            scope = scope
        )
    }
}
