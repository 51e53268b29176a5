/*
 * Defines the suffix that storage appends to serial numbers in keys.
 */
package com.galvemex.firmwareupdate.datalogging.storage

const val KEY_SUFFIX = "analytics_update_context"
