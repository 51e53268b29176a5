/*
 * Cancels a subscribed object by passing its uuid to cancelSubscription.
 */
package com.galvemex.mobilecore.device.sam.notifications

import kotlin.uuid.Uuid

internal suspend fun SamNotifier.cancelSubscribedObject(uuid: Uuid) {
    cancelSubscription(uuid)
}
