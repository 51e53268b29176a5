/*
 * Plain enum with no fields; reordering entries changes each entry's ordinal.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

/**
 *  Dynamic service level states.
 */
enum class LdsDynamicServiceState {
    Unavailable,
    Available,
    Active,
    Notifying,
    OnHold,
}
