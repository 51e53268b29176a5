/*
 * Assisted factory that creates each Notification layer for a caller-supplied coroutine scope.
 */
package com.galvemex.mobilecore.protocols.notification

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface NotificationFactory {
    fun create(scope: CoroutineScope): Notification
}
