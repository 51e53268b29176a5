/*
 * Two validity states, each mapped to an integer code: Invalid 0, Valid 1.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

enum class LdsValidity(val value: Int) {
    Invalid(0),
    Valid(1)
}
