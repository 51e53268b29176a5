package com.galvemex.health.log

/**
 * Which health logs to delete: all of them, rebooting the devices so that they start new logs
 * if asked, or only those stored without a start date by older versions.
 */
sealed class DeleteHealthLogOptions {
    class All(val rebootDevices: Boolean = false) : DeleteHealthLogOptions()

    object UnknownStartDate : DeleteHealthLogOptions()
}
