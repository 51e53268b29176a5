/*
 * Enumerates inline error kinds, with NO_ERROR as a value rather than null.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

enum class InlineError {
    CONNECTION_FAILED,
    HI_ADJUSTED_MANUALLY,
    UNKNOWN,
    NO_ERROR
}
