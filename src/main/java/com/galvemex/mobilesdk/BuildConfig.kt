package com.galvemex.mobile.sdk

/**
 * Build flags of the SDK. The health database is left unencrypted in this build, so that it also
 * opens where SQLCipher's native library is not available.
 */
object BuildConfig {
    const val ENCRYPT_HEALTH_DB = false
}
