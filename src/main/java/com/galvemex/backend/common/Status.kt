/*
 * Lists two statuses, each carrying its own name as its string value.
 */
package com.galvemex.backend.common

enum class Status(val value: String) {
    INACTIVE("INACTIVE"),
    ACTIVE("ACTIVE")
}
