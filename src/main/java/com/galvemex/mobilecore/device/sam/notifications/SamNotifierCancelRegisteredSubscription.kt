/*
 * Cancels a registered subscription by passing its id to cancelSubscription.
 */
package com.galvemex.mobilecore.device.sam.notifications

import kotlin.uuid.Uuid

internal suspend fun SamNotifier.cancelRegisteredSubscription(subscriptionId: Uuid) {
    cancelSubscription(subscriptionId)
}
