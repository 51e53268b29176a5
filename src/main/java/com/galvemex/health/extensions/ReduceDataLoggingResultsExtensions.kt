package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError

/**
 * Reducing each result to a single error or null if no error.
 */
internal fun List<HealthError?>.reduceDataLoggingResults(): HealthError? {
  // An empty list gives null and a single element is returned as is. Otherwise real errors win
  // over Unsupported ones. [U, E] gives E, [U, null] gives null, and [U, U] gives U.
  return reduceOrNull { acc: HealthError?, res: HealthError? ->
    if (acc == null) {
      res.takeIf { !it.isUnsupported() } // Only return res if it is not unsupported
    } else {
      if (res == null) {
        acc.takeIf{ !it.isUnsupported() } // Only return acc if it is not unsupported
      } else {
        if (acc.isUnsupported()) res else acc // Keep acc unless it is unsupported
      }
    }
  }
}

/**
 * Check if error is unsupported
 */
internal fun HealthError?.isUnsupported(): Boolean = this is HealthError.InvalidRequest && reason == HealthError.InvalidRequestReason.Unsupported
