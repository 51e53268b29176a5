package com.galvemex.mobilesdk.common

/**
 * Marks an API that works with Phonak devices only.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class PhonakDevices
