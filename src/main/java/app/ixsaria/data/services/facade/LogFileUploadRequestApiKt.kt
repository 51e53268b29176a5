/*
 * Maps each domain LogUploadReason to the UploadReason of the same name; the when has no else
 * branch, so any new LogUploadReason case must be mapped here to compile.
 */
@file:JvmName("LogFileUploadRequestApiKt")

package app.ixsaria.data.services.facade

import app.ixsaria.domain.models.LogUploadReason

fun LogUploadReason.toUploadReason(): UploadReason {
    return when (this) {
        LogUploadReason.CRASH -> UploadReason.CRASH
        LogUploadReason.CONNECTIVITY -> UploadReason.CONNECTIVITY
        LogUploadReason.CUSTOMER_SUPPORT -> UploadReason.CUSTOMER_SUPPORT
        LogUploadReason.OTHER -> UploadReason.OTHER
    }
}
