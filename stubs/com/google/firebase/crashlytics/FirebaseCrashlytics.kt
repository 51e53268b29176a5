// Stand-in for Firebase Crashlytics (not served by the registry here): nothing is sent; messages,
// exceptions, the user id and custom keys go to the log.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    fun setUserId(identifier: String) {
        Log.i(TAG, "user id $identifier")
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
