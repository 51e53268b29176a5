package com.galvemex.platformabstraction.hashing

import android.util.Base64
import java.security.MessageDigest

class HashFactory {
    @ExperimentalUnsignedTypes
    fun hash256(message: ByteArray): String {
        val digest = MessageDigest
                .getInstance("SHA-256")
                .digest(message)

        // DEFAULT wraps lines, so the 44-character result ends with a newline.
        return Base64.encodeToString(digest, Base64.DEFAULT)
    }
}
