package com.galvemex.mobilecore.protocols.errors

/**
 * Marks a protocol error after which the buffered HP and fragmentation state can no longer be
 * trusted, so the router resets those layers.
 */
interface CriticalError
