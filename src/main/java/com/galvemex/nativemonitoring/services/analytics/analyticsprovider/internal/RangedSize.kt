package com.galvemex.nativemonitoring.services.analytics.analyticsprovider.internal

import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * A size that must lie in allowedRange; construction throws MonitoringError.InvalidArgument with
 * OutOfRange otherwise.
 */
public abstract class RangedSize(value: Int, allowedRange: IntRange) {
    init {
        if (value !in allowedRange) {
            throw MonitoringError.InvalidArgument(InvalidArgumentReason.OutOfRange("$value is not in $allowedRange"))
        }
    }
}
