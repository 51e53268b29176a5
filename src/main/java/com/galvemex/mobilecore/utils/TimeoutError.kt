package com.galvemex.mobilecore.utils

/**
 * Marks an error raised because something did not happen in time, so callers can treat all
 * timeouts alike (for example, retry them).
 */
interface TimeoutError
