/*
 * Access error for a subscription failure, passing the causing throwable to the SamAccessError
 * base.
 */
package com.galvemex.mobilecore.device.sam

class SubscribeSamAccessError(throwable: Throwable) : SamAccessError(throwable)
