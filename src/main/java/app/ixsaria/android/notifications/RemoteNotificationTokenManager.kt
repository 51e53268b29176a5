package app.ixsaria.android.notifications

import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken
import app.ixsaria.domain.repositories.RemoteNotificationTokenRepository
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Service responsible for providing access to the registration token used to send remote push notifications.
 */
class RemoteNotificationTokenManager @Inject constructor(
    private val firebaseMessaging: Provider<FirebaseMessaging>,
) : RemoteNotificationTokenRepository {

    override fun initializeReceivingRemoteNotifications() {}

    /**
     * Returns the registration token used to send remote push notifications.
     */
    override suspend fun getToken(): RemoteNotificationRegistrationToken? {
        // Bridges the Firebase Task callback into a suspend call that resumes once when the task
        // completes. A failed fetch yields null instead of throwing. suspendCoroutine is not
        // cancellable, so a cancelled caller still waits for the task.
        return suspendCoroutine { cont ->
            firebaseMessaging.get().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = RemoteNotificationRegistrationToken.Fcm(task.result)
                    cont.resume(result)
                } else {
                    cont.resume(null)
                }
            }
        }
    }
}
