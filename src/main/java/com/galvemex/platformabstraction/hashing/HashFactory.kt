package com.galvemex.platformabstraction.hashing

import android.util.Base64
import java.security.MessageDigest

class HashFactory {
    @ExperimentalUnsignedTypes
    fun hash256(message: ByteArray): String {
        val digest = MessageDigest
                .getInstance("SHA-256")
                .digest(message)

        // NO_WRAP keeps the 44-character result free of a trailing newline.
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
