// Stand-in for Firebase Cloud Messaging's message (not served by the registry here): a data map and
// an optional notification with title and body, and the sender it came from.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null,
    val from: String? = null,
) {
    class Notification(val title: String?, val body: String?)
}
