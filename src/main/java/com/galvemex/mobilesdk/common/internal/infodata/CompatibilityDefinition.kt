/*
 * Holds two compatibility version numbers, and the downgrade one may be absent.
 */
package com.galvemex.mobilesdk.common.internal.infodata

internal data class CompatibilityDefinition(
    val binauralHiCompatibilityVersion: Int,
    val hiConfigDowngradeCompatibilityVersion: Int?
)
