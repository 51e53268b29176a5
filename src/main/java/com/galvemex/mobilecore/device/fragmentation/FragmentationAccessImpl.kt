/*
 * Grants fragmentation access to a device and restores the device state once that access ends.
 * acquire registers a use with the access manager, stops the SAM cache handler, reconnects if
 * notifications are active and hands out a transceiver. A coroutine on the injected scope then
 * waits for that transceiver's release state. On release the protocol router is reset and the
 * device is rebooted if requested. Caches are cleared and the SAM cache handler restarted unless
 * that reboot succeeded, and finally the use is handed back to the manager.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionImpl
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.reboot
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FragmentationAccessImpl @AssistedInject constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted private val scope: CoroutineScope,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val connectionImpl: ConnectionImpl,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val internalSamAccess: InternalSamAccess,
    @Assisted private val internalFileAccess: InternalFileAccess,
    @Assisted private val fragmentationTransceiverImplFactoryFactory: FragmentationTransceiverImplFactoryFactory,
    fragmentationLoggerFactory: FragmentationLoggerFactory,
) : ApiAccess.Fragmentation {

    private val logger = fragmentationLoggerFactory.create(serialNumber)

    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    override val isAvailable: StateFlow<Boolean> = apiAccessManager.getIsApiAvailableFlow(this)

    override suspend fun acquire(): Result<FragmentationTransceiver> {
        // If the manager refuses another use, the error is wrapped and returned before any SAM or
        // connection state is touched.
        val handle = apiAccessManager.increaseUses(this).getOrElse { error ->
            return Result.failure(AcquireFragmentationAccessError(error))
        }

        logger.logFragmentationAccessAcquiring()

        // The SAM cache handler stays stopped for the whole access and is started again only by
        // reinitializeState during release.
        internalSamAccess.samCacheStateHandler.stop()
        // Closing and reopening the connection is how this code clears notifications that are
        // still active.
        if (internalSamAccess.samNotifier.areNotificationsActiveInHi.value) {
            reconnectToClearNotifications()
        }

        val transceiverImpl = fragmentationTransceiverImplFactoryFactory.create(logger, inUse)

        logger.logFragmentationAccessAcquired()

        // The watcher runs on the injected scope, so acquire returns at once and the use is given
        // back only when this coroutine reaches onFragmentationAccessReleased.
        scope.launch {
            transceiverImpl.waitForAccessReleased()
            // Any released state other than RELEASED_WITH_REBOOT takes the no-reboot path.
            val reboot = transceiverImpl.releaseState.value == FragmentationTransceiverImpl.ReleaseState.RELEASED_WITH_REBOOT
            onFragmentationAccessReleased(handle, reboot)
        }

        return Result.success(transceiverImpl)
    }

    internal suspend fun onFragmentationAccessReleased(
        handle: ApiAccessManager.IncreaseHandle,
        reboot: Boolean
    ) {
        logger.logFragmentationAccessReleasing()

        protocolRouter.reset()

        if (reboot) {
            val rebootResult = protocolRouter.reboot(connectionImpl.state)
            if (rebootResult.isFailure) {
                // The reboot did not reset the device, so the local state is reinitialized instead.
                reinitializeState()
            }
        } else {
            reinitializeState()
        }

        // The handle from increaseUses is returned only after the device state has been restored.
        apiAccessManager.decreaseUses(this, handle)
        logger.logFragmentationAccessReleased()
    }

    private suspend fun reinitializeState() {
        clearCaches()
        internalSamAccess.samCacheStateHandler.start()
    }

    private suspend fun clearCaches() {
        // Resetting file state and invalidating every SAM cache entry stops data cached before
        // fragmentation from being reused.
        internalFileAccess.resetState()
        internalSamAccess.samCache.invalidateAll()
        logger.logInvalidateAllSamCaches()
    }

    internal suspend fun FragmentationTransceiverImpl.waitForAccessReleased(): FragmentationTransceiverImpl.ReleaseState {
        // On a StateFlow, first checks the current value too, so this returns immediately if the
        // transceiver is already released.
        return releaseState.first { it.isReleased }
    }

    private suspend fun reconnectToClearNotifications() {
        // Only a Connected state carries the options needed to reopen, so any other state skips
        // the reconnection.
        val connectionState = connectionImpl.state.value as? Connection.ConnectionState.Connected ?: return
        logger.logReconnectionToClearNotifications()
        connectionImpl.close()
        connectionImpl.open(connectionState.options)
    }
}
