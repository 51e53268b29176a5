/*
 * Maps known file name strings to enum constants; fromString needs an exact, case-sensitive match
 * and returns null otherwise.
 */
package com.galvemex.mobilecore

enum class FileName(val value: String) {

    SharedClientData("SharedClientData.bin"),
    FittingBlob("FittingBlob"),
    UserAdjustmentBlob("UserAdjustmentBlob.bin"),
    Unknown("Unknown");

    companion object {

        fun fromString(value: String): FileName? {
            return FileName.values().firstOrNull { it.value.equals(value) }
        }
    }
}
