/*
 * Converts interface-model log messages into the SDK's logging types, keeping the same three
 * categories.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

/**
 * An exhaustive when over the three subtypes, where each is rebuilt with its text unchanged. Full
 * package names are needed because both sides use the same class names.
 */
internal fun com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage.toSdkLogMessage(): LogMessage =
    when (this) {
        is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(message)
        is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(message)
        is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(message)
    }
