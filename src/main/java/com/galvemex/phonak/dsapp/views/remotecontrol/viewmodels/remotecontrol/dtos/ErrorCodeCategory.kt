/*
 * Assigns each error category an integer priority, running from FITTING_STATE_ERROR at 0 up to 8,
 * with NO_ERROR set apart at 100.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

enum class ErrorCodeCategory(var priority: Int) {
    FITTING_STATE_ERROR(0),
    INTERNAL_ERROR(1),
    NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR(2),
    NO_INTERNET_ERROR(3),
    BATTERY_LOW_ERROR(4),
    PERSISTENCY_WRITE_ERROR(5),
    PERSISTENCY_WRITE_BINAURAL_ERROR(6),
    PERSISTENCY_READ_ERROR(7),
    PERSISTENCY_SCHEMA_ERROR(8),
    NO_ERROR(100)
}
