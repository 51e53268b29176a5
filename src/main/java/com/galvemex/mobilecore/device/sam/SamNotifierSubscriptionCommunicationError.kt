/*
 * Notifier error built around the given throwable, which is passed on to SamNotifierError.
 */
package com.galvemex.mobilecore.device.sam

class SamNotifierSubscriptionCommunicationError(throwable: Throwable) : SamNotifierError(throwable)
