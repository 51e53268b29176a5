/*
 * Groups error codes into categories, each with a numeric priority from 0 up to 100 for NO_ERROR.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * Defines error categories
 */
enum class ErrorCodeCategory(var priority:Int) {
    FITTING_STATE_ERROR(0),
    INTERNAL_ERROR(1),
    NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR(2),
    NO_INTERNET_ERROR(3),
    BATTERY_LOW_ERROR(4),
    NO_ERROR(100)
}
