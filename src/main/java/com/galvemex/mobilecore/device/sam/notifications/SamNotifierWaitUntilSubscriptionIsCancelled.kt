/*
 * True when no ongoing subscription has the given uuid, including when the list is empty.
 */
package com.galvemex.mobilecore.device.sam.notifications

import kotlin.uuid.Uuid

internal fun isSubscriptionCancelled(
    ongoingSubscriptions: List<SamNotifier.Subscription>,
    uuid: Uuid
): Boolean = ongoingSubscriptions.none {
    it.uuid == uuid
}
