package com.galvemex.health.utils

/**
 * Build flags of the component; this is a release build.
 */
internal object BuildConfigHelper {
    const val DEBUG = false
}
