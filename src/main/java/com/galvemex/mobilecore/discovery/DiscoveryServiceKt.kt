/*
 * Holds a default of 5 for the not-seen device timeout, in seconds.
 */
@file:JvmName("DiscoveryServiceKt")

package com.galvemex.mobilecore.discovery

const val DEFAULT_NOT_SEEN_DEVICE_TIMEOUT_SECONDS = 5
