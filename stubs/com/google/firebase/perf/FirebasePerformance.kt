// Stand-in for Firebase Performance Monitoring (not served by the registry here): it only keeps the
// collection switch and logs its changes; nothing is measured or sent.
package com.google.firebase.perf

import android.util.Log
import com.google.firebase.Firebase

class FirebasePerformance private constructor() {

    var isPerformanceCollectionEnabled: Boolean = true
        set(value) {
            field = value
            Log.i("FirebasePerformance", "collection enabled: $value")
        }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
