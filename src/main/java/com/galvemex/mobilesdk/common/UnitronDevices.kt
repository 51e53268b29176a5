package com.galvemex.mobilesdk.common

/**
 * Marks an API that works with Unitron-family devices only.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class UnitronDevices
