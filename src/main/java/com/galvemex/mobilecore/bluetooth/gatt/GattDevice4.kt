/*
 * Events pass unless a supplied check returns false for them.
 */
package com.galvemex.mobilecore.bluetooth.gatt

internal class GattDevice4(private val customCheck: ((Any?) -> Boolean)?) {
    suspend operator fun invoke(event: Any?): Boolean =
        customCheck?.invoke(event) ?: true
}
