// Stand-in (see FirebaseAnalytics): the Firebase.analytics accessor the app reads.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
