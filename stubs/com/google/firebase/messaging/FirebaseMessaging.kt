// Stand-in for Firebase Cloud Messaging (not served by the registry here): no push is received. The
// registration token is issued locally, once per process, as a random id.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val localToken: String = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(localToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
