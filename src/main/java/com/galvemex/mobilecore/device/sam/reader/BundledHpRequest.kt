package com.galvemex.mobilecore.device.sam.reader

/**
 * Representation of a SAM read request bundled to one or more underlying HP requests
 */
sealed class BundledHpRequest
