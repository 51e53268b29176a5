/*
 * Pairs an optional error code with the log messages that describe it.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage

data class RemoteControlError(
    var code: RemoteControlErrorCode?,
    var messages: List<LogMessage>
)
