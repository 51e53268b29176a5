/*
 * Enumerates pending operations of the remote control view model; FLAT_TIMEOUT is its single
 * constant.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

internal enum class RemoteControlViewModelPendingOperation {
    FLAT_TIMEOUT
}
