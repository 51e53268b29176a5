// Stand-in for Firebase Cloud Messaging's service (not served by the registry here): a plain
// service that nothing binds to; the app's subclass receives messages and tokens only when they
// are handed to it directly.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
