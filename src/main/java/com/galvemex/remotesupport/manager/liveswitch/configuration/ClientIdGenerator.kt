/*
 * Derives a client id from the device's ANDROID_ID by hashing it twice with SHA-256, so the raw id
 * is not returned.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

import android.content.ContentResolver
import android.provider.Settings

import java.security.MessageDigest

/*
 * A utility class generating a stable client id.
 */
class ClientIdGenerator {
    companion object {
        /**
         * Each digest byte becomes two lowercase hex digits, giving 64 characters.
         */
        fun getHash(s: String): String {
            return MessageDigest
                .getInstance("SHA-256")
                .digest(s.toByteArray())
                .fold("", { str, it -> str + "%02x".format(it) })
        }

        /*
         * Outputs a one-way hashed clientId based on the android_id.
         */
        fun getClientId(contentResolver: ContentResolver): String {
            val androidId = Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
            val prefix = "Prefix"
            val suffix = "Suffix"
            // If the lookup returns null, string concatenation inserts the text null and the hash
            // is still computed.
            val clientId = getHash(getHash(prefix + androidId) + suffix)

            return clientId
        }
    }
}
