/*
 * Private serial-number part; building it registers the number, and repeats get the same index
 * label.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy

internal class SerialNumber(serialNumber: String) : LogMessage(
    serialNumber,
    LogMessageSerialNumberMatcher.addAndRedact(serialNumber),
    LogMessagePrivacy.PRIVATE
)
